// Stand-in for a piece of the ad SDK (not served on Maven Central): the report sender. There is no ad service to send to, so it keeps the last report it took.
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzddn;

public final class zzh {
    private static zzddn lastReport = null;

    private final zzddn report;

    public zzh(Context context, Looper looper, zzddn report) {
        this.report = report;
    }

    public final void zzaqm() {
        lastReport = report;
    }

    public static zzddn getLastReport() {
        return lastReport;
    }
}
