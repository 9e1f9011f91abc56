/*
 * Helpers for calling on multi-SIM devices: one checks for more than one active subscription, the
 * other shows a two-row SIM picker dialog.
 */
package callerid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import dialer.DialerIntentHelper;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.List;

public final class SimCardHelper {
    public static boolean hasMultipleSims(Context context) {
        List<SubscriptionInfo> activeSubscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // A null list, returned when no subscription is active, counts as false, as does a single
        // active SIM.
        return activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() > 1;
    }

    public static void showSimPicker(Context context, String phoneNumber) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.sim_card_dialog);
        // A transparent window lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside or pressing back dismisses the dialog without dialing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView simOne = dialog.findViewById(R.id.sim_one);
        TextView simTwo = dialog.findViewById(R.id.sim_two);
        // Both rows run the same action: dial the number through DialerIntentHelper and close the
        // dialog.
        simOne.setOnClickListener((View view) -> {
            DialerIntentHelper.dial(context, phoneNumber);
            dialog.dismiss();
        });
        simTwo.setOnClickListener((View view) -> {
            DialerIntentHelper.dial(context, phoneNumber);
            dialog.dismiss();
        });
        dialog.show();
    }
}
