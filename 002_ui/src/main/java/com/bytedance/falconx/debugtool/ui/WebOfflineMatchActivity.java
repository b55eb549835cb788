/*
 * Lists the match results held by WebOfflineAnalyze, one row per result, with a success or failure
 * icon, the URL and a message. The list is fetched once in onCreate, and the adapter reads each
 * row directly from that captured list by position.
 */
package com.bytedance.falconx.debugtool.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.falconx.debug.WebOfflineAnalyze;
import com.bytedance.falconx.debugtool.R;

import java.util.List;

public class WebOfflineMatchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_offline_match_result);

        ListView listView = findViewById(R.id.listView);

        final List<WebOfflineAnalyze.MatchResult> results = WebOfflineAnalyze.getMatchResult();
        // With no results, no adapter is set and the list view stays empty.
        if(results == null){
            return;
        }
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return results.size();
            }

            @Override
            public Object getItem(int i) {
                // Rows are looked up by position in getView, so no item object or stable id is
                // supplied.
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled row is reused when the ListView passes one. Otherwise a new row is
                // inflated without being attached, because the ListView attaches rows itself.
                if(view == null){
                    view = LayoutInflater.from(WebOfflineMatchActivity.this).inflate(R.layout.weboffline_match_item,viewGroup,false);
                }

                WebOfflineAnalyze.MatchResult matchResult = results.get(i);

                ImageView state = view.findViewById(R.id.state);
                // The match flag alone picks the icon; url and msg are shown as they are.
                state.setImageResource(matchResult.match ? R.drawable.weboffline_icon_success : R.drawable.weboffline_icon_failed);
                TextView url = view.findViewById(R.id.url);
                url.setText(matchResult.url);
                TextView msg = view.findViewById(R.id.msg);
                msg.setText(matchResult.msg);

                return view;
            }
        });
    }
}
