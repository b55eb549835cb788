/*
 * Exposes the library version string from the build configuration.
 */
package com.bytedance.falconx.utils;

public class VersionInfo {

    /**
     * A compile-time constant, so callers inline it and need recompiling when it changes.
     */
    public static final String VERSION = com.bytedance.falconx.BuildConfig.LIBRARY_VERSION;

}
