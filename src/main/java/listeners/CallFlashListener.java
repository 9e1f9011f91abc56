package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall.FlashCallActivity;

/**
 * "Flash until the call is answered" switch: stored as "continue_flashlight_call"; while it is on,
 * the number of blinks does not apply and its row is greyed out.
 */
public final class CallFlashListener implements CompoundButton.OnCheckedChangeListener {
    public final FlashCallActivity activity;
    public final SharedPreferences.Editor editor;

    public CallFlashListener(FlashCallActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editor.putBoolean("continue_flashlight_call", isChecked).apply();
        activity.continueFlashlight = isChecked;
        activity.updateFrequencyRow();
    }
}
