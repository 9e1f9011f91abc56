package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.caller.history.lookup.main.adapter.BankListAdapter;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.data.BankDataLoader;
import app.caller.history.lookup.main.data.BankInfo;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists banks from the bundled database, or an empty-state panel when there are none or loading
 * fails.
 */
public class BankList_Activity extends AdHostActivity implements BankListAdapter.BankSelectListener {

    public LinearLayout emptyLayout;
    public BankListAdapter bankAdapter;
    public RecyclerView bankRecycler;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking_service);
        ActivityHelper.setupWindow(this);
        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);

        bankRecycler = findViewById(R.id.bank_recyclerview);
        emptyLayout = findViewById(R.id.no_data_ll);
        emptyLayout.setVisibility(View.GONE);

        // Any failure while loading or binding the list falls through to the empty-state panel
        // instead of closing the screen.
        try {
            BankDataLoader bankDataLoader = new BankDataLoader(BankList_Activity.this, BankList_Activity.this.getFilesDir().getAbsolutePath());
            // A failed prepareDatabase is only logged; the bank list is still read from whatever
            // database is already on disk.
            try {
                bankDataLoader.prepareDatabase();
            } catch (IOException ioe) {
                Log.e("Details", ioe.getMessage());
            }

            ArrayList<BankInfo> bankInfos = bankDataLoader.getBankList();

            // The recycler and the empty panel are always set opposite to each other, so exactly
            // one is visible.
            if (bankInfos.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                bankRecycler.setVisibility(View.VISIBLE);
                bankRecycler.setHasFixedSize(true);

                bankAdapter = new BankListAdapter(BankList_Activity.this, 0, bankInfos, BankList_Activity.this);
                bankRecycler.setAdapter(bankAdapter);
                // A grid with a span count of 1 lays the banks out as a single column.
                bankRecycler.setLayoutManager(new GridLayoutManager(BankList_Activity.this, 1));
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                bankRecycler.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            emptyLayout.setVisibility(View.VISIBLE);
            bankRecycler.setVisibility(View.GONE);
            ex.printStackTrace();
        }


        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onBankSelected(BankInfo bank) {
        App.selectedBank = bank;
        showInterstitialForIntent(new Intent(this, Service_Option_Activity.class));
    }
}
