/*
 * On click, sets the activity's numberDetailCard to GONE. Unlike INVISIBLE, GONE also frees the
 * card's space in the layout.
 */
package app.caller.history.main.core.listeners;

import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.User_NetworkActivity;

/** Closes the card with the looked-up number's operator. */
public final class NetworkCloseDetailClickListener implements View.OnClickListener {
    public final User_NetworkActivity activity;

    public NetworkCloseDetailClickListener(User_NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.numberDetailCard.setVisibility(View.GONE);
    }
}
