/*
 * Lists the captions of one category. The title comes from the "image" extra, and the integer "P"
 * extra picks one of thirteen string-array resources. The chosen array is shown in a ListView
 * through CaptionListAdapter, while back handling and the banner ad come from AdHostActivity.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.captionStatusShare;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.toolkit.core.common.ui.social.captions.CaptionListAdapter;

public class Captionstatus extends AdHostActivity {

    public String[] captions;
    public ListView captionList;
    public  String imageName;
    public int  category;

    @Override
    public void onBackPressed() {
        showBackAd();
        // finish() follows showBackAd, so pressing back closes this list whatever the ad step
        // does.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wacaptionstatus);

        // The "image" extra is used only as the screen title. Concatenating it with an empty
        // string turns it into text for setText.
        imageName = getIntent().getStringExtra("image");
        ((TextView) findViewById(R.id.title_tv)).setText(""+imageName);

        // An intent without a "P" extra falls back to 0, which shows s_best.
        category = getIntent().getIntExtra("P",0);

        // Category numbers 0 to 12 map in order to best, clever, cool, cute, fitness, funny, life,
        // love, motivation, sad, savage, selfie and song. For example, P=5 loads s_funny, so
        // callers must send these exact numbers.
        if(category==0)
            captions = getResources().getStringArray(R.array.s_best);
        else if(category==1)
            captions = getResources().getStringArray(R.array.s_clever);
        else if(category==2)
            captions = getResources().getStringArray(R.array.s_cool);

        else if(category==3)
            captions = getResources().getStringArray(R.array.s_cute);
        else if(category==4)
            captions = getResources().getStringArray(R.array.s_fitness);

        else if(category==5)
            captions = getResources().getStringArray(R.array.s_funny);
        else if(category==6)
            captions = getResources().getStringArray(R.array.s_life);

        else if(category==7)
            captions = getResources().getStringArray(R.array.s_love);
        else if(category==8)
            captions = getResources().getStringArray(R.array.s_motivation);

        else if(category==9)
            captions = getResources().getStringArray(R.array.s_sad);
        else if(category==10)
            captions = getResources().getStringArray(R.array.s_savage);

        else if(category==11)
            captions = getResources().getStringArray(R.array.s_selfie);
        else if(category==12)
            captions = getResources().getStringArray(R.array.s_song);

        captionList = (ListView) findViewById(R.id.simpleListView);
        // The adapter is built with the application context and the chosen array, so captions must
        // already be set when this line runs.
        CaptionListAdapter captionAdapter = new CaptionListAdapter(getApplicationContext(), captions);
        captionList.setAdapter(captionAdapter);

            // The back arrow goes through MainBackListener, while the system back key uses
            // onBackPressed above.
            findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
            loadBannerAd();
    }
}
