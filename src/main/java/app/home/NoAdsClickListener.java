package app.home;

import android.content.Intent;
import android.view.View;

import plugin.adsdk.extras.StartOneActivity;

/**
 * Same navigation as kind 1 of ActionClickListener: launches the intent passed as NO_ADS_INTENT,
 * or calls StartOneActivity.launch when it is absent.
 */
public final class NoAdsClickListener implements View.OnClickListener {
    public final StartOneActivity activity;

    public NoAdsClickListener(StartOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent parcelableExtra = activity.getIntent().getParcelableExtra("NO_ADS_INTENT");
        if (parcelableExtra != null) {
            activity.launchIntent(parcelableExtra);
        } else {
            StartOneActivity.launch(activity);
        }
    }
}
