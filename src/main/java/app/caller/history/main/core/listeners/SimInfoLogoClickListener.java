/*
 * On click, takes the entry of Sim_info_Activity.operatorUrls at App.operatorIndex and opens it
 * with a view intent.
 */
package app.caller.history.main.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Sim_info_Activity;

/** Opens the chosen operator's self-care site (its logo and the steps that name it). */
public final class SimInfoLogoClickListener implements View.OnClickListener {
    public final Sim_info_Activity activity;

    public SimInfoLogoClickListener(Sim_info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // App.operatorIndex must be a valid index into operatorUrls, or the array access throws
        // before any intent is sent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Sim_info_Activity.operatorUrls[App.operatorIndex])));
    }
}
