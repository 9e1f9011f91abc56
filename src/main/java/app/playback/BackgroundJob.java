package app.playback;

import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.ContactsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.calls.LabeledNumber;
import calllog.ContactsFragment;
import calllog.TaskExecutor;
import io.realm.Realm;

/**
 * Copies the phone's contacts into Realm (kind 5, the only kind posted): one entry per contact,
 * its first number, sorted by name. The Contacts tab then shows the new list.
 */
public final class BackgroundJob implements Runnable {
    public final TaskExecutor executor;
    public final int kind;
    public final FragmentActivity activity;

    public BackgroundJob(TaskExecutor executor, int kind, FragmentActivity activity) {
        this.executor = executor;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        List<LabeledNumber> contacts = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (seen.add(cursor.getString(0))) {
                    LabeledNumber contact = new LabeledNumber();
                    contact.setTag(cursor.getString(0));
                    contact.setText(cursor.getString(1));
                    contact.setNumber(cursor.getString(2));
                    contacts.add(contact);
                }
            }
        }
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(LabeledNumber.class);
            realm.insert(contacts);
        });
        activity.runOnUiThread(() -> {
            if (activity instanceof ContactsActivity) {
                Fragment tab = ((ContactsActivity) activity).pagerAdapter.getItem(1);
                if (tab instanceof ContactsFragment && tab.getView() != null) {
                    ((ContactsFragment) tab).loadContacts();
                }
            }
        });
    }
}
