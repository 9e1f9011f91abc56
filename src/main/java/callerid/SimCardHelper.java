package callerid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import dialer.DialerIntentHelper;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;
import java.util.List;

public final class SimCardHelper {
    static {
        new ArrayList<>();
    }

    /**
     * True only with more than one active subscription; a null list gives false.
     */
    public static boolean hasMultipleSims(Context context) {
        List<SubscriptionInfo> activeSubscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        return activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() > 1;
    }

    /**
     * Shows a cancelable dialog with two entries; tapping either dials phoneNumber and closes it.
     */
    public static void showSimPicker(Context context, String phoneNumber) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.sim_card_dialog);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView textView = (TextView) dialog.findViewById(R.id.sim_one);
        TextView textView2 = (TextView) dialog.findViewById(R.id.sim_two);
        textView.setOnClickListener((View view) -> {
            DialerIntentHelper.dial(context, phoneNumber);
            dialog.dismiss();
        });
        textView2.setOnClickListener((View view) -> {
            DialerIntentHelper.dial(context, phoneNumber);
            dialog.dismiss();
        });
        dialog.show();
    }


}
