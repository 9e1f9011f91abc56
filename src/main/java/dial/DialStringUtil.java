package dial;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The digits dialed on the in-call keypad. Also the result callback of AdHostActivity's launcher:
 * the screens it opens hand back nothing to act on.
 */
public final class DialStringUtil implements ActivityResultCallback<ActivityResult> {
    /** The shown digits with the pressed key added at the end. */
    public static String append(String shown, String key) {
        return shown + key;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
