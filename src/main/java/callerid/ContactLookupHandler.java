/*
 * Applies a finished contact lookup to its CallerView and announces it with an action_update
 * broadcast. handleMessage takes the two-string result and fills the intent with num and, when
 * found, name and photo. It updates the name text and avatar, falling back to the user_ic drawable
 * whenever no name or no photo was found.
 */
package callerid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import dialer.DialerIntentHelper;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class ContactLookupHandler implements Handler.Callback {
    public final CallerView owner;

    public ContactLookupHandler(CallerView callerView) {
        this.owner = callerView;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String[] result;
        Intent intent;
        CallerView callerView = this.owner;
        try {
            // Any message is treated as a lookup result; message.what is not checked.
            result = (String[]) message.obj;
            intent = new Intent("action_update");
            intent.putExtra("num", callerView.name);

            // An empty name means no contact matched, so the photo entry is not looked at.
            if (result[0].isEmpty()) {
                callerView.avatarView.setVisibility(View.VISIBLE);
                callerView.avatarView.setImageBitmap(((BitmapDrawable) callerView.getResources().getDrawable(R.drawable.user_ic)).getBitmap());
            } else {
                intent.putExtra("name", result[0]);
                callerView.nameText.setText(result[0]);

                if (result[1].isEmpty()) {
                    callerView.avatarView.setVisibility(View.VISIBLE);
                    callerView.avatarView.setImageBitmap(((BitmapDrawable) callerView.getResources().getDrawable(R.drawable.user_ic)).getBitmap());
                } else {
                    intent.putExtra("photo", result[1]);
                    callerView.avatarView.setVisibility(View.VISIBLE);
                    callerView.nameText.setGravity(Gravity.START);
                    callerView.timeText.setGravity(Gravity.START);

                    // A failed photo load keeps whatever image the avatar already had.
                    try {
                        Uri photoUri = Uri.parse(result[1]);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(callerView.getContext().getContentResolver(), photoUri);
                        callerView.avatarView.setImageBitmap(DialerIntentHelper.toAvatarBitmap(bitmap));
                    } catch (Exception ignored) {
                    }
                }
            }

        } catch (NullPointerException e) {
            // A null anywhere above ends handling here, so no broadcast is sent.
            return true;
        }

        try {
            callerView.getContext().sendBroadcast(intent);
        } catch (NullPointerException ignored) {
        }

        // Returning true marks the message handled in both paths.
        return true;
    }
}
