/*
 * On click, the phone field is checked. An invalid number puts the error text on the field and
 * stops. A valid one clears the error, is stored in App.number, and the activity moves on to
 * Email_Address_Activity through its interstitial step.
 */
package app.caller.history.lookup.main.listener;

import android.content.Intent;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Callhistory_HomeActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Email_Address_Activity;

/** Takes a valid number on to the e-mail screen, as the number the history is bought for. */
public final class HomeSubmitListener implements View.OnClickListener {
    public final Callhistory_HomeActivity activity;

    public HomeSubmitListener(Callhistory_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.phoneEdit.isValid()) {
            activity.phoneEdit.setError(activity.getString(R.string.invalid_phone_number));
            return;
        }
        // Cleared so that an error from an earlier failed try does not stay on the field.
        activity.phoneEdit.setError(null);
        App.number = activity.phoneEdit.getPhoneNumber();
        activity.showInterstitialForIntent(new Intent(activity, Email_Address_Activity.class));
    }
}
