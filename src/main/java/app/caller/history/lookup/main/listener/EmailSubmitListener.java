/*
 * On click, the typed address is trimmed and tested against the activity's emailRegex. A failing
 * address gets a short toast and goes no further. A matching one is saved under Pref_EMAIL_STORE,
 * and the activity opens History_Select_OptionActivity through its interstitial step.
 */
package app.caller.history.lookup.main.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Email_Address_Activity;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.History_Select_OptionActivity;

/** Stores a valid e-mail address and goes on to the history options; refuses any other. */
public final class EmailSubmitListener implements View.OnClickListener {
    public final Email_Address_Activity activity;

    public EmailSubmitListener(Email_Address_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String email = activity.emailEdit.getText().toString().trim();
        // matches needs the whole trimmed string to fit the pattern, not just a part of it.
        if (!email.matches(activity.emailRegex)) {
            Toast.makeText(activity, R.string.invalid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        // commit writes synchronously, so the address is stored before the next screen is started.
        activity.prefsHolder.editor.putString("Pref_EMAIL_STORE", email).commit();
        activity.showInterstitialForIntent(new Intent(activity, History_Select_OptionActivity.class));
    }
}
