package dialer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialer helpers shared by the recents, contacts and keypad screens.
 */
public final class DialerIntentHelper {
    /** Places a call to the number; a number the keypad typed is passed on as typed. */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
