/*
 * Stand-in for the support library's AppCompatActivity, which is served only as an AAR with a
 * tree of other AARs and themes. The debug screens call only Activity's own members.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
