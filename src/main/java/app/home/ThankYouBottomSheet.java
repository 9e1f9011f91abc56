/*
 * Bottom sheet with share and quit entries that listens to both. Either click dismisses the sheet
 * and then shares the app or quits.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

public class ThankYouBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        final int id = view.getId();

        dismiss();
        if (id == R.id.tvShare) {
            AdConfig.shareApp((AdHostActivity) requireActivity());
        } else if (id == R.id.tvQuit) {
            // Clearing the app-open id makes the emptiness checks in SplashActivity treat app-open
            // ads as absent.
            AdConfig.model.adMob.appOpenId = "";
            try {
                requireActivity().finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
                // If finishAffinity throws, the process ends directly with exit status 0.
                System.exit(0);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.ad_thank_you_bottom_sheet, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tvShare).setOnClickListener(this);
        view.findViewById(R.id.tvQuit).setOnClickListener(this);
    }
}
