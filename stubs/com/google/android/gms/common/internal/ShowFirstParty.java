// Stand-in for a piece of the ad SDK (not served on Maven Central): the marker on zzf's class.
package com.google.android.gms.common.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ShowFirstParty {
}
