/*
 * Shows one contact's phone numbers under a name and an initial badge, and lets the user call,
 * text or edit that contact. It runs in one of two modes, chosen in onCreate by the contact_id
 * extra. A nonzero id lists the contact's numbers from the Contacts provider. An id of 0 instead
 * observes the Room recent_calls table for the number in the callerphon extra, and shows that
 * single number under its looked-up display name. Both modes fill the shared fields contactName,
 * phoneNumber and phoneItems, which the call, message and edit handlers read later. The edit
 * handler resolves contactId from contactName and starts the system editor with request code 111;
 * onActivityResult then copies the edited name and number into the stored contact and its recent
 * calls.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calllog.PhoneNumberAdapter;
import app.calls.Contact;
import app.calls.ContactDaoImpl;
import app.calls.PhoneNumberItem;
import app.calls.RecentCall;
import app.calls.RecentCallDao;
import app.calls.RecentCallDaoImpl;
import app.calls.SingleRecentCallQuery;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import callerid.SimCardHelper;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.security.AccessController;
import java.util.ArrayList;

import dialer.DialerIntentHelper;

/**
 * The three icon handlers are public and take a View, and nothing in this class registers them as
 * listeners.
 */
public class OpenContactsActivity extends AppCompatActivity {


    /**
     * Holds the contact_id extra at start, where 0 selects the recent-call mode; onEditIconClick
     * overwrites it with the looked-up id, or with -1 when no contact matches, and
     * onActivityResult checks for that -1.
     */
    public long contactId;
    public TextView headerView;
    public RecyclerView recyclerView;
    public TextView nameView;
    /**
     * Name shown in nameView. In recent-call mode it falls back to the phone number, and
     * onEditIconClick matches it exactly against display_name.
     */
    public String contactName;
    /**
     * Number used by the call and message icons: the first listed number in contact mode, the
     * observed call's number in recent-call mode, or the provider's first number after an edit. It
     * stays null when none was found.
     */
    public String phoneNumber;
    /**
     * Replaced by a new PhoneNumberAdapter each time the list is rebuilt.
     */
    public PhoneNumberAdapter adapter ;
    /**
     * One list instance is handed to every adapter; it is cleared and refilled in place, never
     * replaced.
     */
    public final ArrayList<PhoneNumberItem> phoneItems = new ArrayList<>();


    /**
     * After the edit screen returns, re-reads the contact's name and first number from the
     * provider, then rewrites the stored contact and, on every recent call with that contact id, the
     * name and (when the contact has one) the number.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code passed in onEditIconClick; a cancelled edit does nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // onEditIconClick starts request 111 only when its lookup gave an id other than -1, so
            // this test guards the stored value it left behind.
            if (this.contactId != -1) {
                ContentResolver contentResolver = getContentResolver();
                String editedName = null;
                Cursor cursor = null;
                try {
                    // Selecting by _id returns at most one row. An exception or a missing row
                    // leaves editedName null, and that null is then stored in contactName below.
                    cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.DISPLAY_NAME}, "_id = ?", new String[]{String.valueOf(this.contactId)}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        editedName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    editedName = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Only the first phone row is read, and no sort order is given, so a contact with
                // several numbers yields whichever row the provider returns first.
                ContentResolver resolver = getContentResolver();
                long contactId = OpenContactsActivity.this.contactId;
                Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                String[] selectionArgs = new String[]{String.valueOf(contactId)};
                Cursor phoneCursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
                String phoneData = null;
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    int nameIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phoneData = phoneCursor.getString(nameIndex);
                }
                if (phoneCursor != null) {
                    phoneCursor.close();
                }

                // Only the fields change here: nameView, headerView and the number list keep what
                // onCreate or the observer put there, while later icon clicks use these new
                // values.
                this.contactName = editedName;
                this.phoneNumber = phoneData;

                // Fetch the contact from the ContentProvider
                long contactIdToUpdate = OpenContactsActivity.this.contactId;

                Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
                String contactSelection = ContactsContract.Contacts._ID + " = ?";
                String[] contactSelectionArgs = new String[]{String.valueOf(contactIdToUpdate)};
                Contact updatedContact = null;
                // A null projection returns every column of the contact row, though only
                // DISPLAY_NAME is read from it.
                Cursor contactCursor = getContentResolver().query(contactUri, null, contactSelection, contactSelectionArgs, null);
                // If there is no row for this id, updatedContact stays null and neither Room table
                // is touched, yet the success toast below still shows.
                if (contactCursor.moveToNext()) {
                    try {
                        String newName = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        // Get the phone number
                        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        String phoneSelection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                        String[] phoneSelectionArgs = new String[]{String.valueOf(contactIdToUpdate)};
                        Cursor newPhoneCursor = getContentResolver().query(phoneUri, null, phoneSelection, phoneSelectionArgs, null);
                        String newPhone = null;
                        // If the contact has no phone rows, newPhone stays null: the stored contact
                        // gets it, while the recent calls keep their numbers.
                        if (newPhoneCursor != null && newPhoneCursor.moveToFirst()) {
                            int phoneIndex = newPhoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            newPhone = newPhoneCursor.getString(phoneIndex);
                        }
                        if (newPhoneCursor != null) {
                            newPhoneCursor.close();
                        }

                        // Update the Room database
                        updatedContact = ((ContactDaoImpl) AppDatabase.getInstance(this).contactDao()).findByContactId(contactIdToUpdate);
                        if (updatedContact != null) {
                            updatedContact.name = newName;
                            updatedContact.phone = newPhone;
                            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance(this).contactDao();
                            RoomDatabase contactDatabase = contactDao.database;
                            // The update follows the same steps as Room's generated DAO code.
                            // endTransaction in the finally block commits only if
                            // setTransactionSuccessful ran, so an exception from handle rolls the
                            // write back.
                            contactDatabase.assertNotSuspendingTransaction();
                            // Write the updated contact inside a transaction
                            contactDatabase.beginTransaction();
                            try {
                                contactDao.contactUpdateAdapter.handle(updatedContact);
                                contactDatabase.setTransactionSuccessful();
                            } finally {
                                contactDatabase.endTransaction();
                            }

                        } else {
                            // With no stored row, a Contact is built only to carry the id, name and
                            // number into the recent-calls update below; it is not saved here.
                            updatedContact = new Contact(String.valueOf(contactIdToUpdate), newName);
                            updatedContact.phone = newPhone;
                        }
                    } finally {
                        contactCursor.close();
                    }
                }

                // Update recent calls for the edited contact
                if (updatedContact != null) {
                    RecentCallDao recentCallDao = AppDatabase.getInstance(this).recentCallDao();
                    // Contact keeps its id as a String; parseLong throws NumberFormatException if
                    // it is not a decimal long.
                    long editedContactId = Long.parseLong(updatedContact.contactId);
                    RecentCallDaoImpl recentCallDaoImpl = (RecentCallDaoImpl) recentCallDao;
                    // Repeats the DAO query body by hand: acquire reserves one bind slot, bindLong
                    // fills slot 1, and release in the finally block returns the pooled query
                    // object.
                    RoomSQLiteQuery callsQuery = RoomSQLiteQuery.acquire("SELECT * FROM recent_calls WHERE contactId = ?", 1);
                    callsQuery.bindLong(1, editedContactId);
                    RoomDatabase callsDatabase = recentCallDaoImpl.database;
                    callsDatabase.assertNotSuspendingTransaction();
                    // The query runs synchronously on the calling thread, which is the main thread
                    // inside onActivityResult.
                    Cursor callsCursor = callsDatabase.query(callsQuery);
                    ArrayList<RecentCall> calls;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "id");
                        int contactIdIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "ContactId");
                        int callerNameIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "callerName");
                        int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "phoneNumber");
                        int callTimeIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "callTime");
                        int callTypeIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "callType");
                        int callDurationIndex = CursorUtil.getColumnIndexOrThrow(callsCursor, "callDuration");
                        // Each row becomes a detached RecentCall; edits to these objects reach the
                        // table only through updateAdapter below.
                        calls = new ArrayList<>(callsCursor.getCount());
                        while (callsCursor.moveToNext()) {
                            RecentCall recentCall = new RecentCall();
                            recentCall.id = callsCursor.getString(idIndex);
                            recentCall.contactId = callsCursor.getString(contactIdIndex);
                            recentCall.callerName = callsCursor.getString(callerNameIndex);
                            recentCall.phoneNumber = callsCursor.getString(phoneNumberIndex);
                            recentCall.callTime = callsCursor.getLong(callTimeIndex);
                            recentCall.callType = callsCursor.getInt(callTypeIndex);
                            recentCall.callDuration = callsCursor.getLong(callDurationIndex);
                            calls.add(recentCall);
                        }
                    } finally {
                        callsCursor.close();
                        callsQuery.release();
                    }
                    // Each call is written in its own transaction, so a failure partway leaves the
                    // earlier calls updated. Example: after renaming a contact that has no number,
                    // every call row gets the new name and keeps its old phoneNumber.
                    for (RecentCall call : calls) {
                        call.callerName = updatedContact.name;
                        if (updatedContact.phone != null) {
                            call.phoneNumber = updatedContact.phone;
                        }
                        RecentCallDaoImpl updateDao = (RecentCallDaoImpl) AppDatabase.getInstance(this).recentCallDao();
                        RoomDatabase updateDatabase = updateDao.database;
                        updateDatabase.assertNotSuspendingTransaction();
                        updateDatabase.beginTransaction();
                        try {
                            updateDao.updateAdapter.handle(call);
                            updateDatabase.setTransactionSuccessful();
                        } finally {
                            updateDatabase.endTransaction();
                        }
                    }
                }

                // Shown whenever contactId is not -1, even when no provider row or stored contact
                // was found above.
                Toast.makeText(this, R.string.contact_edited_successfully, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, R.string.contact_not_edited, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_contacts);


        headerView = findViewById(R.id.Header_name);
        recyclerView = findViewById(R.id.recyclerView);
        nameView = findViewById(R.id.nameTextView);


        ImageView backImg = findViewById(R.id.back);
        // The back arrow acts like the system back action.
        backImg.setOnClickListener(v -> onBackPressed());


        String callerId = getIntent().getStringExtra("contact_id");
        // The extra must hold a decimal long; parseLong throws NumberFormatException for a null or
        // non-numeric extra before any view is filled.
        contactId = Long.parseLong(callerId);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 0 sends control to the recent-call branch below, which ignores contactId and works from
        // the callerphon extra.
        if (contactId != 0L) {


            phoneItems.clear();

            ContentResolver cr = getContentResolver();
            // One row comes back for each phone number of the contact. A null projection includes
            // DISPLAY_NAME, NUMBER, NORMALIZED_NUMBER and TYPE, which are read below.
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)}, null);

            ArrayList<String> addedLabels = new ArrayList<>();
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        while (cursor.moveToNext()) {
                            String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String Phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // The normalized number serves only as the key for dropping repeated
                            // numbers.
                            String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                            int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                            // Get label based on type
                            String labelType;
                            // Only the three standard types get their own text; every other type,
                            // including custom-labelled ones, shows as Other.
                            switch (type) {
                                case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                    labelType = "Home";
                                    break;
                                case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                    labelType = "Mobile";
                                    break;
                                case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                    labelType = "Work";
                                    break;
                                default:
                                    labelType = "Other";
                                    break;
                            }

                            // All rows belong to one contact and carry the same display name, so
                            // overwriting on each pass leaves that name in the field.
                            this.contactName = contactName;

                            // Two rows whose numbers normalize to the same value appear once, with
                            // the first row's number text and type label. Rows whose normalized
                            // number is null also collapse into one, because contains(null)
                            // matches the first null added.
                            if (!addedLabels.contains(label)) {
                                addedLabels.add(label);
                                phoneItems.add(new PhoneNumberItem(Phone, labelType));
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            }

            // With no phone rows the list stays empty and phoneNumber keeps its previous value,
            // which is null on a fresh start.
            int count = phoneItems.size();
            if (count > 0) {
                phoneNumber = phoneItems.get(0).number;
            }
            adapter = new PhoneNumberAdapter(this, phoneItems);
            recyclerView.setAdapter(adapter);

            // Here contactName is the field, because the loop's local of the same name is out of
            // scope. It is null when the contact has no phone rows, which gives an empty name and
            // an empty initial.
            nameView.setText(contactName);

            String firstLetter = firstLetter(contactName);
            headerView.setText(firstLetter);
        } else
        {
            String callerPhon = getIntent().getStringExtra("callerphon");
            RecentCallDaoImpl dao = (RecentCallDaoImpl) AppDatabase.getInstance(this).recentCallDao();
            // LIMIT 1 with no ORDER BY returns whichever matching row SQLite reads first.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_calls WHERE phoneNumber = ? LIMIT 1", 1);
            // A null extra binds SQL NULL, and phoneNumber = NULL is never true, so no row can
            // match.
            if (callerPhon == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, callerPhon);
            }
            // Observe the latest call for this number
            dao.database.getInvalidationTracker().createLiveData(new String[]{"recent_calls"}, new SingleRecentCallQuery(dao, query)).observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    // The invalidation-tracker LiveData re-runs the query each time recent_calls
                    // changes while the activity is started, so this block can run many times and
                    // rebuilds the screen each time. A null result leaves the screen as it was.
                    RecentCall model = (RecentCall) o;
                    if (model != null) {
                        phoneNumber = model.phoneNumber;
                        // The field, which the edit icon looks the contact up by.
                        contactName = null;
                        // PhoneLookup matches the number the way the provider matches caller
                        // numbers, not by exact text. Uri.encode keeps characters such as + or #
                        // from breaking the path segment.
                        Cursor cursor = getContentResolver().query(
                                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                                null,
                                null,
                                null
                        );

                        if (cursor != null && cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME);
                            contactName = cursor.getString(nameIndex);
                            cursor.close();
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }


                        // Using the number as the name makes the initial its first digit; for
                        // example, a number starting with +44 gives 4.
                        if (contactName == null || contactName.isEmpty()) {
                            nameView.setText(phoneNumber);
                            contactName = phoneNumber;
                        } else
                        {
                            nameView.setText(contactName);
                        }

                        String firstLetter = firstLetter(contactName);
                        headerView.setText(firstLetter);


                        // The list becomes one entry, always labelled Mobile, whatever the
                        // number's real type.
                        phoneItems.clear();
                        PhoneNumberItem phoneNumberItem = new PhoneNumberItem(phoneNumber, "Mobile");
                        phoneItems.add(phoneNumberItem);

                        // A fresh adapter over the same phoneItems list is set on each change.
                        adapter = new PhoneNumberAdapter(OpenContactsActivity.this, phoneItems);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                }
            });
        }

    }

    /**
     * Resolves contactId by an exact display_name match on contactName, taking the first matching
     * contact when several share the name. It then opens the system editor for that contact with
     * request code 111, so onActivityResult can sync the edit. No match, or any exception during
     * the lookup, sets contactId to -1 and shows contact_not_found; either way the earlier
     * contactId is overwritten.
     */
    public void onEditIconClick(View view) {
        // Open edit contact page
        String query = contactName;
        ContentResolver cr = getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, "display_name = ?", new String[]{query}, null);
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            } else {
                contactId = -1;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            contactId = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (contactId != -1) {
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            Intent intent = new Intent(Intent.ACTION_EDIT, contactUri);
            // The request code must match the 111 that onActivityResult checks, or the edit is
            // never synced back.
            startActivityForResult(intent, 111);
        } else {
            Toast.makeText(this, R.string.contact_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first letter or digit of name in upper case, skipping every other character, or
     * an empty string for a null, empty or symbol-only name. Examples: "(alex)" skips '(' and
     * gives "A", "+91 98" gives "9", and "--" gives "".
     */
    public static String firstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                return String.valueOf(Character.toUpperCase(ch));
            }
        }
        return "";
    }


    /**
     * Dials the phoneNumber field, set to the contact's first number, by the recent-call observer
     * or after an edit; with more than one SIM the user picks one first.
     */
    public void onCallIconClick(View view) {
        if (AccessController.getContext() != null) {
            // Both helpers receive phoneNumber as it is, which may be null if no number was found.
            if (SimCardHelper.hasMultipleSims(this)) {
                SimCardHelper.showSimPicker(this, phoneNumber);
            } else {
                DialerIntentHelper.dial(this, phoneNumber);
            }
        }
    }

    public void onMessageIconClick(View view) {
        // Opens whichever app handles sms: URIs, with phoneNumber as the recipient; the number is
        // appended to the URI without encoding.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
        startActivity(i);
    }



}
