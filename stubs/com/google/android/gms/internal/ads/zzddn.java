// Stand-in for a piece of the ad SDK (not served on Maven Central): a report of the app's package, its kind and its reason, with the builder calls that zzf
// makes.
package com.google.android.gms.internal.ads;

public final class zzddn {
    public enum zza {
        BLOCKED_IMPRESSION
    }

    private String packageName = "";
    private zza kind = null;
    private zzddh reason = null;

    public static zzddn zzaqn() {
        return new zzddn();
    }

    public zzddn zzgt(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public zzddn zzb(zza kind) {
        this.kind = kind;
        return this;
    }

    public zzddn zza(zzddh reason) {
        this.reason = reason;
        return this;
    }

    public zzddn zzbaf() {
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public zza getKind() {
        return kind;
    }

    public zzddh getReason() {
        return reason;
    }
}
