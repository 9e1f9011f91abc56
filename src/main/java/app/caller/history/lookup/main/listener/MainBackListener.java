package app.caller.history.lookup.main.listener;

import android.app.Activity;
import android.view.View;

/**
 * The back icon of the other version's screens: acts as the back key of its screen.
 */
public final class MainBackListener implements View.OnClickListener {
    public final Activity activity;

    public MainBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
