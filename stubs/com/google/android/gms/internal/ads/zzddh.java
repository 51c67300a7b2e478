// Stand-in for a piece of the ad SDK (not served on Maven Central): the reason part of a report, with the builder calls that zzf makes.
package com.google.android.gms.internal.ads;

public final class zzddh {
    public enum zza {
        BLOCKED_REASON_BACKGROUND
    }

    private String message = "";
    private zza reason = null;

    public static zzddh zzaqk() {
        return new zzddh();
    }

    public zzddh zzgs(String message) {
        this.message = message;
        return this;
    }

    public zzddh zzb(zza reason) {
        this.reason = reason;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public zza getReason() {
        return reason;
    }
}
