/*
 * On click, copies the mini-statement number of App.selectedBank into the activity's pendingNumber
 * and has the activity dial it. It works like the balance-enquiry button, with another number.
 */
package app.caller.history.lookup.main.listener;

import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Bank_Balance_Activity;

/** Dials the chosen bank's mini-statement number; kept as pending until CALL_PHONE is granted. */
public final class MiniBalanceClickListener implements View.OnClickListener {
    public final Bank_Balance_Activity activity;

    public MiniBalanceClickListener(Bank_Balance_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // App.selectedBank has to be set before the tap.
        activity.pendingNumber = App.selectedBank.miniStatementNumber;
        activity.dialNumber(activity.pendingNumber);
    }
}
