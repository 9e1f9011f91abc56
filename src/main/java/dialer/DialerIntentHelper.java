package dialer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.VideoProfile;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

/**
 * Dialer helpers shared by the recents, contacts and keypad screens and the call screens.
 */
public final class DialerIntentHelper {
    /** Call-screen action: answer the ringing call. */
    public static final int ACTION_ANSWER = 4;
    /** Call-screen action: reject or end the call. */
    public static final int ACTION_END = 7;

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A round copy of a contact photo, as the call screens show it. */
    public static Bitmap toAvatarBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return round;
    }

    /** Acts on the call the in-call service holds: ACTION_ANSWER or ACTION_END. */
    public static void startAction(Context context, int action) {
        Call call = CallManagerService.currentCall;
        if (call == null) {
            return;
        }
        if (action == ACTION_ANSWER) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        } else if (action == ACTION_END) {
            if (call.getState() == Call.STATE_RINGING) {
                call.reject(false, null);
            } else {
                call.disconnect();
            }
        }
    }

    /** Places a call to the number; a number the keypad typed is passed on as typed. */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
