/*
 * On click, builds an smsto: address from the care number of App.selectedBank and starts a SENDTO
 * intent. The message is then written and sent in the user's SMS app.
 */
package app.caller.history.lookup.main.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Bank_Balance_Activity;

/** Opens the phone's SMS app on a message to the chosen bank's customer-care number. */
public final class SmsBalanceClickListener implements View.OnClickListener {
    public final Bank_Balance_Activity activity;

    public SmsBalanceClickListener(Bank_Balance_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No sms_body extra is added, so the message starts empty.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + App.selectedBank.careNumber)));
    }
}
