/*
 * Lets the user pick one of the cache directories declared by the offline rules from
 * WebOfflineAnalyze, then lists that rule's cache prefix patterns. onCreate loads the rules and
 * wires the select button. showCacheChooser flattens every rule's cache-directory URIs into a
 * single-choice dialog. A pick shows the chosen string and passes the rule owning it to
 * bindCachePrefixes, which fills the list with each pattern's source text. The ruleModels,
 * listView and offlineText fields are set in onCreate and read by both later methods.
 */
package com.bytedance.falconx.debugtool.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.falconx.debug.WebOfflineAnalyze;
import com.bytedance.falconx.debug.model.WebOfflineRuleModel;
import com.bytedance.falconx.debugtool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WebOfflineRuleActivity extends AppCompatActivity {

    public ListView listView;
    public TextView offlineText;

    public List<WebOfflineRuleModel> ruleModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_offline_rule);

        ruleModels = WebOfflineAnalyze.getCaches();
        // Without rules the select button gets no listener, so the chooser can never run against a
        // null list.
        if(ruleModels == null){
            return;
        }

        listView = findViewById(R.id.listView);
        offlineText = findViewById(R.id.offline);

        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCacheChooser();
            }
        });
    }

    public final void showCacheChooser() {
        List<Uri> cacheDirs = new ArrayList<>();
        // Rules whose getCacheDir is null are skipped. A directory listed by two rules appears
        // twice.
        for(WebOfflineRuleModel model : ruleModels){
            List<Uri> uris = model.getCacheDir();
            if(uris != null){
                cacheDirs.addAll(uris);
            }
        }

        // items is index-aligned with cacheDirs, so the dialog's click index maps straight to a
        // URI string.
        final CharSequence[] items = new CharSequence[cacheDirs.size()];

        for(int i=0;i<cacheDirs.size();++i){
            items[i] = cacheDirs.get(i).toString();
        }
        new AlertDialog.Builder(this)
                .setTitle("choose web offline")
                .setSingleChoiceItems(items, -1/* no selection*/, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int choose) {
                        offlineText.setText(items[choose]);

                        dialogInterface.dismiss();
                        // Only the string survives in items, so the owning rule is found again by
                        // comparing URI strings. If rules share a directory, the first one in
                        // ruleModels wins, and the return stops the search there.
                        for(WebOfflineRuleModel ruleModel : ruleModels){
                            List<Uri> cacheDirs = ruleModel.getCacheDir();
                            if(cacheDirs != null){
                                for(Uri uri : cacheDirs){
                                    if(TextUtils.equals(uri.toString(),items[choose])){
                                        bindCachePrefixes(ruleModel);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    public final void bindCachePrefixes(WebOfflineRuleModel ruleModel) {
        List<Pattern> patterns = ruleModel.getCachePrefix();
        // A rule with no prefixes shows an empty list instead of failing in getCount.
        if(patterns == null){
            patterns = new ArrayList<>();
        }
        // A final copy is needed so the anonymous adapter can capture the possibly reassigned
        // list.
        final List<Pattern> finalPatterns = patterns;
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return finalPatterns.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if(view == null){
                    // The cast below relies on the root of the inflated row layout being a
                    // TextView.
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weboffline_item,viewGroup,false);
                }

                TextView tv = (TextView) view;
                // pattern() shows each regex's source text.
                tv.setText(finalPatterns.get(i).pattern());

                return view;
            }
        });
    }
}
