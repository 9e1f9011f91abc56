/*
 * Base caller screen view that shows a caller's name and avatar and, when contacts may be read,
 * looks the name up as a phone number in the device contacts. setName updates the text at once. A
 * background thread then queries the contacts provider and posts the display name and photo URI as
 * a message to handler. Its ContactLookupHandler applies them to nameText and avatarView on the
 * thread that created the view. Subclasses supply setRinging; getTime, setAudioRoute and
 * setFakeResult do nothing here.
 */
package callerid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;

import widgets.CallInfoText;

import session.CallSession;

public abstract class CallerView extends RelativeLayout {

   public String name;

    public CallerView(Context context) {
        super(context);
    }

    public static abstract interface Callback {
    }
    public static abstract interface FakeResult {
    }
    public abstract void setRinging(boolean ringing);
    public CallSession callSession;
    public CallInfoText durationText;
    public RoundedImageView avatarView;
    public CallInfoText statusText;
    public CallInfoText timeText;
    public BoldText nameText;
    public BoldText labelText;
    /**
     * Returns 0 unless a subclass overrides it.
     */
    public int getTime() {
        return 0;
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    public BoldText subLabelText;
    public Callback callback;
    public AudioManager audioManager;


    public void setName(String name) {
        nameText.setText(name);
        avatarView.setVisibility(View.VISIBLE);
        this.name = name;

        // The lookup runs only while READ_CONTACTS is granted.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            final Context context = getContext();

            // Looks up the contact's display name and photo off the UI thread.
            new Thread(new Runnable() {
                public final void run() {
                    Message message = new Message();
                    message.what = 1;
                    String[] result = new String[2];
                    // Reads the field when the thread runs, so a later setName before this point
                    // makes the lookup use the newer value.
                    String number = CallerView.this.name;
                    try {
                        // An empty value skips the query; a null one throws inside the try; both
                        // leave the results empty.
                        if (!number.isEmpty() && context != null) {
                            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(number)),
                                    new String[]{"display_name", "photo_uri"}, null, null, null);
                            if (cursor != null) {
                                // When several contacts match, the last row's values win.
                                while (cursor.moveToNext()) {
                                    result[0] = cursor.getString(0);
                                    result[1] = cursor.getString(1);
                                }
                                cursor.close();
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Nulls become empty strings so the handler can test the results with isEmpty
                    // alone.
                    if (result[0] == null) {
                        result[0] = "";
                    }
                    if (result[1] == null) {
                        result[1] = "";
                    }
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    public void setAudioRoute(int i) {
    }

    /**
     * Built during construction with no Looper, so it binds to the constructing thread's Looper
     * and lookup results are handled on that thread.
     */
    public Handler handler = new Handler(new ContactLookupHandler(this));

    public void setFakeResult(FakeResult fakeResult) {
    }
}
