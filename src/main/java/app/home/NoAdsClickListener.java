package app.home;

import android.content.Intent;
import android.view.View;

import support.CalendarTimeFormatter;

import plugin.adsdk.extras.StartOneActivity;

/**
 * Same navigation as kind 1 of ActionClickListener: launches the intent passed as NO_ADS_INTENT,
 * or calls CalendarTimeFormatter.launch when it is absent.
 */
public final class NoAdsClickListener implements View.OnClickListener {
    public final StartOneActivity activity;

    public NoAdsClickListener(StartOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = StartOneActivity.defaultFlag;
        StartOneActivity activity = this.activity;
        Intent parcelableExtra = activity.getIntent().getParcelableExtra("NO_ADS_INTENT");
        if (parcelableExtra != null) {
            activity.launchIntent((Intent) parcelableExtra);
        } else {
            CalendarTimeFormatter.launch(activity);
        }
    }
}
