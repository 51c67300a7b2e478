package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.f0;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;

/**
 * Keeps the context and looper needed to send one blocked-impression report.
 */
@ShowFirstParty
public final class zzf
{
    private final Context zzup;
    private final Looper zzgse;

    public zzf(@f0 Context context, @f0 Looper looper)
    {
        this.zzup = context;
        this.zzgse = looper;
    }

    public final void zzgq(@f0 String message)
    {
        // Report kind is BLOCKED_IMPRESSION, reason BLOCKED_REASON_BACKGROUND, tagged with this
        // app's package name and the given text.
        zzddn vulcanMessage = zzddn.zzaqn().zzgt(this.zzup.getPackageName()).zzb(zzddn.zza.BLOCKED_IMPRESSION).zza(zzddh.zzaqk().zzgs(message).zzb(zzddh.zza.BLOCKED_REASON_BACKGROUND)).zzbaf();
        zzh sender = new zzh(this.zzup, this.zzgse, vulcanMessage);
        sender.zzaqm();
    }
}
