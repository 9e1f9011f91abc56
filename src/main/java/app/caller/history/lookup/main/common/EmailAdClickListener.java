/*
 * On click, starts a view intent on AdManager.customAd.url. The address is read at click time, so
 * a later change to it takes effect.
 */
package app.caller.history.lookup.main.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the house ad's address. */
public final class EmailAdClickListener implements View.OnClickListener {
    public final Activity activity;

    public EmailAdClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.customAd.url)));
    }
}
