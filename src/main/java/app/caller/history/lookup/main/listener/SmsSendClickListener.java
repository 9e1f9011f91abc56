/*
 * On click, addresses a SENDTO intent to the detail number of App.selectedSms and puts the message
 * field's current text in as the body. The user then sends it from the SMS app.
 */
package app.caller.history.lookup.main.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Bank_SMSSendActivity;

/** Hands the edited message to the phone's SMS app, addressed to the template's bank number. */
public final class SmsSendClickListener implements View.OnClickListener {
    public final Bank_SMSSendActivity activity;

    public SmsSendClickListener(Bank_SMSSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + App.selectedSms.detail));
        // The field is read at click time, so the user's edits to the template go into the draft.
        intent.putExtra("sms_body", activity.messageEdit.getText().toString());
        activity.startActivity(intent);
    }
}
