/*
 * The host app's part, run by the README's start command; prints what each debug screen shows.
 * Its name keeps it out of the normal test run.
 */
package com.bytedance.falconx.debugtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.falconx.debug.WebOfflineAnalyze;
import com.bytedance.falconx.debug.model.WebOfflineRuleModel;
import com.bytedance.falconx.debugtool.ui.WebOfflineDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebOfflineExample {

    @Test
    public void run() throws Exception {
        // Two rules: the first serves two directories for two prefix patterns, and the second has
        // no patterns, so match skips it and no url can reach its directory. setCaches also drops
        // any results from an earlier run.
        WebOfflineAnalyze.setCaches(Arrays.asList(
                new WebOfflineRuleModel(Arrays.asList(Uri.parse("file:///offline/news"), Uri.parse("file:///offline/news2")),
                        Arrays.asList(Pattern.compile("https://news\\.site/static/"), Pattern.compile("https://news\\.site/feed/\\d+"))),
                new WebOfflineRuleModel(Arrays.asList(Uri.parse("file:///offline/video")), null)));
        // Traced against the rules: app.js matches the static prefix, and feed/42 matches the feed
        // pattern because lookingAt needs only a prefix of the url. The video url finds no pattern
        // and about fits neither news pattern, so the results are two hits then two misses, in
        // this order.
        for (String url : new String[]{"https://news.site/static/app.js", "https://news.site/feed/42",
                "https://video.site/play", "https://news.site/about"}) {
            WebOfflineAnalyze.match(url);
        }

        Activity menu = Robolectric.buildActivity(WebOfflineDebugActivity.class).setup().get();
        System.out.println("== " + menu.getTitle());
        menu.findViewById(R.id.rule).performClick();
        Activity rules = next(menu);
        rules.findViewById(R.id.select).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("== " + dialog.getTitle() + ": " + Arrays.toString(dialog.getItems()));
        // Items list every rule's directories in rule order, so item 1 is the second news
        // directory and the list then shows the first rule's two patterns.
        dialog.clickOnItem(1);
        System.out.println("offline: " + ((TextView) rules.findViewById(R.id.offline)).getText());
        print(rules.findViewById(R.id.listView));

        menu.findViewById(R.id.match).performClick();
        System.out.println("== match results");
        print(next(menu).findViewById(R.id.listView));
    }

    /**
     * Takes the newest started intent off the shadow's queue, so each call consumes one launch,
     * and builds that activity with the same intent so its extras reach it.
     */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Rule rows are plain text views holding a pattern, while match rows hold a state icon, the
     * url and the message; the icon is told apart by the drawable resource it was created from.
     */
    private static void print(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView) {
                System.out.println("  " + ((TextView) row).getText());
                continue;
            }
            int icon = shadowOf(((ImageView) row.findViewById(R.id.state)).getDrawable()).getCreatedFromResId();
            System.out.println("  [" + (icon == R.drawable.weboffline_icon_success ? "success" : "failed") + "] "
                    + ((TextView) row.findViewById(R.id.url)).getText() + " - " + ((TextView) row.findViewById(R.id.msg)).getText());
        }
    }
}
