/*
 * Shows four package images. Tapping one stores its index, 0 to 3, in the static
 * HistoryOptionManager.selectedPackage and opens Purchase_Screen through an interstitial ad.
 * Purchase_Screen reads that static value when it is created, so the value must be set before the
 * intent starts. Back presses show the back ad and then finish. The back image uses
 * MainBackListener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import lib.caller.app.history.core.utils.HistoryOptionManager;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Package_Option_Activity extends AdHostActivity implements View.OnClickListener {

    public ImageView ivPackageOne, ivPackageTwo, ivPackageThree, ivPackageFour;

    @Override
    public void onBackPressed() {
        // The back ad runs before finish(), while the activity is still live.
        showBackAd();
        finish();
    }

    /**
     * The static selection is set before the intent is handed over, because Purchase_Screen
     * compares it with the sku list in onCreate. p runs from 0 for package one to 3 for package
     * four.
     */
    public void openPurchase(int p) {
        HistoryOptionManager.selectedPackage = p;
        Intent i = new Intent(this, Purchase_Screen.class);
        showInterstitialForIntent(i);
    }

    @Override
    public void onClick(View v) {
        // Each image id maps to one index: one gives 0, two gives 1, three gives 2 and four gives
        // 3. Any other id does nothing. The checks are separate ifs, but the ids differ, so at
        // most one of them matches.
        int id = v.getId();
        if (id == R.id.iv_pacakge_three) {
            openPurchase(2);
        }
        if (id == R.id.iv_pacakge_one) {
            openPurchase(0);
        }
        if (id == R.id.iv_pacakge_four) {
            openPurchase(3);
        }
        if (id == R.id.iv_pacakge_two) {
            openPurchase(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_package_option);

        RelativeLayout main_ll = findViewById(R.id.callerid_main_ll);

        loadBannerAd();

        ivPackageOne = findViewById(R.id.iv_pacakge_one);
        ivPackageTwo = findViewById(R.id.iv_pacakge_two);
        ivPackageThree = findViewById(R.id.iv_pacakge_three);
        ivPackageFour = findViewById(R.id.iv_pacakge_four);


        ivPackageTwo.setOnClickListener(this);
        ivPackageFour.setOnClickListener(this);
        ivPackageThree.setOnClickListener(this);
        ivPackageOne.setOnClickListener(this);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
