/*
 * Robolectric tests of the debug menu, the rule and match screens, and WebOfflineAnalyze's prefix
 * matching. WebOfflineAnalyze keeps its rules and results in static fields that every test shares.
 * setUp therefore installs the same two rules before each test, which also empties the recorded
 * results, so every test reads its own results from index 0. The first rule has no prefix patterns
 * and the second has two; each test drives a screen through Robolectric and checks its views or
 * dialogs.
 */
package com.bytedance.falconx.debugtool.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.falconx.debug.WebOfflineAnalyze;
import com.bytedance.falconx.debug.model.WebOfflineRuleModel;
import com.bytedance.falconx.debugtool.R;
import com.bytedance.falconx.utils.VersionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebOfflineDebugToolTest {

    @Before
    public void setUp() {
        WebOfflineAnalyze.setCaches(Arrays.asList(
                new WebOfflineRuleModel(Arrays.asList(Uri.parse("file:///a")), null),
                new WebOfflineRuleModel(Arrays.asList(Uri.parse("file:///b"), Uri.parse("file:///c")),
                        Arrays.asList(Pattern.compile("https://b/"), Pattern.compile("https://c/\\d+")))));
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void versionInfoGivesLibraryVersion() {
        assertEquals("0.0.5-custom", VersionInfo.VERSION);
    }

    @Test
    public void debugMenuStartsRuleAndMatchScreens() {
        WebOfflineDebugActivity activity = open(WebOfflineDebugActivity.class);
        assertEquals("Web Offline Debug", activity.getTitle().toString());
        activity.findViewById(R.id.rule).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // match screen's launch.
        assertEquals(WebOfflineRuleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.match).performClick();
        assertEquals(WebOfflineMatchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ruleScreenListsPrefixesOfPickedDirectory() {
        WebOfflineRuleActivity activity = open(WebOfflineRuleActivity.class);
        activity.findViewById(R.id.select).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("choose web offline", dialog.getTitle().toString());
        // Items are every rule's directories flattened in rule order: a from the first rule, then
        // b and c from the second.
        assertArrayEquals(new CharSequence[]{"file:///a", "file:///b", "file:///c"}, dialog.getItems());
        // Picking c selects the second rule, so the list shows that rule's two patterns, each row
        // holding the regex source as written.
        dialog.clickOnItem(2);
        assertEquals("file:///c", activity.offlineText.getText().toString());
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("https://c/\\d+",
                ((TextView) activity.listView.getAdapter().getView(1, null, activity.listView)).getText().toString());
    }

    @Test
    public void urlMatchesRuleByPrefixAndIsRecorded() {
        assertTrue(WebOfflineAnalyze.match("https://c/42/app.js"));
        assertFalse(WebOfflineAnalyze.match("https://y/?from=https://b/"));
        WebOfflineAnalyze.MatchResult result = WebOfflineAnalyze.getMatchResult().get(0);
        assertEquals("matched cache dir [file:///b, file:///c]", result.msg);
        assertEquals("no rule matched", WebOfflineAnalyze.getMatchResult().get(1).msg);
    }

    @Test
    public void matchScreenShowsOneRowPerResult() {
        WebOfflineAnalyze.match("https://b/x");
        // b/x matches the second rule and a/x matches none, since the first rule has no patterns,
        // so row 0 must show the success icon and row 1 the failed one.
        WebOfflineAnalyze.match("https://a/x");
        ListView list = open(WebOfflineMatchActivity.class).findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        int[] icons = {R.drawable.weboffline_icon_success, R.drawable.weboffline_icon_failed};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.state)).getDrawable()).getCreatedFromResId());
            WebOfflineAnalyze.MatchResult result = WebOfflineAnalyze.getMatchResult().get(i);
            assertEquals(result.url, ((TextView) row.findViewById(R.id.url)).getText().toString());
            assertEquals(result.msg, ((TextView) row.findViewById(R.id.msg)).getText().toString());
        }
    }

    @Test
    public void screensWithoutDataShowNothing() {
        WebOfflineRuleActivity activity = open(WebOfflineRuleActivity.class);
        activity.findViewById(R.id.select).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, activity.listView.getAdapter().getCount());
        // Picking a gives an empty adapter for that rule's null pattern list, while the match
        // screen, with no results since setUp, sets no adapter at all.
        assertNull(((ListView) open(WebOfflineMatchActivity.class).findViewById(R.id.listView)).getAdapter());

        WebOfflineAnalyze.setCaches(null);
        // Clearing the dialog record first lets the null check prove that, with no rules, the
        // select click opened no dialog.
        ShadowAlertDialog.reset();
        open(WebOfflineRuleActivity.class).findViewById(R.id.select).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
