/*
 * Shows a menu screen titled "Web Offline Debug" with two buttons, one opening the offline rule
 * screen and one opening the match-result screen. Each click starts its target activity with a
 * plain explicit intent, passing no extras and expecting no result.
 */
package com.bytedance.falconx.debugtool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bytedance.falconx.debugtool.R;

public class WebOfflineDebugActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weboffline_debug);

        setTitle("Web Offline Debug");

        // The rule and match buttons are wired the same way.
        findViewById(R.id.rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WebOfflineDebugActivity.this,WebOfflineRuleActivity.class));
            }
        });

        findViewById(R.id.match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WebOfflineDebugActivity.this,WebOfflineMatchActivity.class));
            }
        });
    }
}
