/*
 * Lists the caption categories from a string array resource and opens Captionstatus for the tapped
 * one behind an interstitial ad. The strings are kept in categories so the click handler can read
 * the tapped name at the same position the adapter shows.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.captionStatusShare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.toolkit.core.common.ui.social.captions.CaptionListAdapter;

/**
 * The caption categories; a tap opens the category's captions (extra "P", its index) under its
 * name (extra "image").
 */
public class Captionitem extends AdHostActivity implements AdapterView.OnItemClickListener {
    public String[] categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wacaptionstatus);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.captions);
        // The array's order sets the index each category is sent with as "P", so reordering the
        // resource changes which captions a row opens.
        categories = getResources().getStringArray(R.array.caption_categories);
        ListView list = findViewById(R.id.simpleListView);
        list.setAdapter(new CaptionListAdapter(this, categories));
        list.setOnItemClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
        loadBannerAd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes categories directly, which holds because the adapter was built from
        // this same array.
        showInterstitialForIntent(new Intent(this, Captionstatus.class).putExtra("P", position)
                .putExtra("image", categories[position]));
    }
}
