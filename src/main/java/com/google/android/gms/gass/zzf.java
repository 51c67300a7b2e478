/*
 * Builds a blocked-impression message tagged with the host package name, plus a background-block
 * reason that carries the caller's text. It hands that message, with the stored context and
 * looper, to a new zzh instance and calls its zzaqm, so each zzgq call creates its own zzh.
 */
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;

@ShowFirstParty
public final class zzf
{
    private final Context context;
    private final Looper looper;

    public zzf(@NonNull Context context, @NonNull Looper looper)
    {
        this.context = context;
        this.looper = looper;
    }

    public final void zzgq(@NonNull String message)
    {
        zzddn vulcanMessage = zzddn.zzaqn().zzgt(this.context.getPackageName()).zzb(zzddn.zza.BLOCKED_IMPRESSION).zza(zzddh.zzaqk().zzgs(message).zzb(zzddh.zza.BLOCKED_REASON_BACKGROUND)).zzbaf();
        zzh sender = new zzh(this.context, this.looper, vulcanMessage);
        sender.zzaqm();
    }
}
