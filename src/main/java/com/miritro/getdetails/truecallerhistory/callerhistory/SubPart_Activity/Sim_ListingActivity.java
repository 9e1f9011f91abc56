/*
 * Lists mobile operators with logos in a one-column grid. A tap stores its position in
 * App.operatorIndex and then opens Sim_info_Activity through an interstitial ad. logoIds and
 * operatorNames are parallel arrays of nine entries, so index i gives both the logo and the name.
 * They must keep the same order and length.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import lib.caller.app.history.core.adapters.SimAdapter;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Sim_ListingActivity extends AdHostActivity implements SimAdapter.Listener {


    public RecyclerView recyclerView;
    public SimAdapter simAdapter;

    public int[] logoIds = {R.drawable.z_airtel_logo, R.drawable.z_aircel_logo, R.drawable.z_idea_logo, R.drawable.z_vodafone_logo, R.drawable.z_uninor_logo, R.drawable.z_docomo_logo,
            R.drawable.z_jio_logo, R.drawable.z_bsnl_logo, R.drawable.z_reliance_logo};
    public String[] operatorNames = {"Airtel", "Aircel", "Idea", "Vodafone", "Uninor", "Docomo", "Jio", "Bsnl", "Reliance"};

    public boolean showLogos = true;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_information);

        ActivityHelper.setupWindow(this);

        RelativeLayout main_ll = findViewById(R.id.main_ll);

        recyclerView = findViewById(R.id.bank_recyclerview);

        loadBannerAd();

        // If building or attaching the adapter throws, the list is hidden and the exception is
        // printed.
        try {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);

            // The activity passes itself as the listener, so taps come back through onSimSelected.
            simAdapter = new SimAdapter(this, 0, logoIds, operatorNames, this);
            recyclerView.setAdapter(simAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } catch (Exception e) {
            recyclerView.setVisibility(View.GONE);
            e.printStackTrace();
        }

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onSimSelected(int position) {
        App.operatorIndex = position;
        showInterstitialForIntent(new Intent(this, Sim_info_Activity.class));
    }


}
