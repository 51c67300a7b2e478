/*
 * Compile-time constants for this build: a non-debug release of the GooglePlay flavor, with its
 * package name, version code and version name.
 */
package com.nornelio.worldexplorer;

public final class BuildInfo {
	public static final boolean DEBUG = false;

	public static final String PACKAGE_NAME = "com.nornelio.worldexplorer";

	public static final String BUILD_TYPE = "release";

	public static final String FLAVOR = "GooglePlay";

	public static final int VERSION_CODE = 38;

	public static final String VERSION_NAME = "WE-1.2.7";

	public static final boolean ENABLED_FLAG = true;
}
