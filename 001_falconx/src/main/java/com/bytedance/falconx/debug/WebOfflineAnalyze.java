/*
 * The offline rules a host app hands in and the result of each url checked against them, for the
 * debug screens. A url matches the first rule one of whose cache prefixes matches its start.
 */
package com.bytedance.falconx.debug;

import com.bytedance.falconx.debug.model.WebOfflineRuleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WebOfflineAnalyze {

    private static List<WebOfflineRuleModel> sCaches;
    private static List<MatchResult> sMatchResults;

    public static class MatchResult {
        public boolean match;
        public String url;
        public String msg;
    }

    /** Hands in the rules, which also clears the results recorded against earlier ones. */
    public static void setCaches(List<WebOfflineRuleModel> caches) {
        sCaches = caches;
        sMatchResults = null;
    }

    public static List<WebOfflineRuleModel> getCaches() {
        return sCaches;
    }

    public static List<MatchResult> getMatchResult() {
        return sMatchResults;
    }

    /** Checks a url against the rules and records the result. */
    public static boolean match(String url) {
        MatchResult result = new MatchResult();
        result.url = url;
        result.msg = "no rule matched";
        if (sCaches != null) {
            rules:
            for (WebOfflineRuleModel model : sCaches) {
                if (model.getCachePrefix() == null) {
                    continue;
                }
                for (Pattern pattern : model.getCachePrefix()) {
                    if (pattern.matcher(url).lookingAt()) {
                        result.match = true;
                        result.msg = "matched cache dir " + model.getCacheDir();
                        break rules;
                    }
                }
            }
        }
        if (sMatchResults == null) {
            sMatchResults = new ArrayList<>();
        }
        sMatchResults.add(result);
        return result.match;
    }
}
