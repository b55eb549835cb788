/*
 * One offline rule: the cache directories it serves from and the url prefix patterns it serves.
 */
package com.bytedance.falconx.debug.model;

import android.net.Uri;

import java.util.List;
import java.util.regex.Pattern;

public class WebOfflineRuleModel {

    private final List<Uri> cacheDir;
    private final List<Pattern> cachePrefix;

    public WebOfflineRuleModel(List<Uri> cacheDir, List<Pattern> cachePrefix) {
        this.cacheDir = cacheDir;
        this.cachePrefix = cachePrefix;
    }

    public List<Uri> getCacheDir() {
        return cacheDir;
    }

    public List<Pattern> getCachePrefix() {
        return cachePrefix;
    }
}
