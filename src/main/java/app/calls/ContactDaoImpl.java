/*
 * Reads single contacts rows from Room, either by contactId or by phone. Each lookup acquires a
 * one-parameter query, binds the value and passes the query to firstContact. firstContact runs it,
 * maps the first row and then closes the cursor and releases the query. The update adapter and the
 * delete statement are built once in the constructor against the same database.
 */
package app.calls;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class ContactDaoImpl implements ContactDao {
    public final ContactDeleteStatement contactDeleteStatement;
    public final ContactUpdateAdapter contactUpdateAdapter;
    public final RoomDatabase database;

    public ContactDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.contactUpdateAdapter = new ContactUpdateAdapter(appDatabase);
        this.contactDeleteStatement = new ContactDeleteStatement(appDatabase);
    }

    /**
     * Returns the first matching row, or null when nothing matches. The finally block closes the
     * cursor and calls query.release() on both paths.
     */
    @Override
    public final Contact findByContactId(long contactId) {
        // acquire(sql, 1) reserves one bind slot, and bind positions start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE contactId = ? ", 1);
        query.bindLong(1, contactId);
        return firstContact(query);
    }

    /**
     * Matches the phone column exactly, so the same number written in another format finds
     * nothing.
     */
    @Override
    public final Contact getContactsByPhoneNumber(String number) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE phone = ? ", 1);
        query.bindString(1, number);
        return firstContact(query);
    }

    private Contact firstContact(RoomSQLiteQuery query) {
        // Fails fast if this thread is inside a suspending transaction, before any query runs.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter, and
            // a missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int phoneNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumbers");
            Contact contact = null;
            // Only the first row is mapped: if two contacts share one phone, the later ones are
            // ignored.
            if (cursor.moveToFirst()) {
                Contact row = new Contact();
                row.id = cursor.getInt(idIndex);
                row.contactId = cursor.getString(contactIdIndex);
                row.name = cursor.getString(nameIndex);
                row.phone = cursor.getString(phoneIndex);
                // A NULL column gives a null map, because fromJson returns null for null input.
                row.phoneNumbers = Converters.fromJson(cursor.getString(phoneNumbersIndex));
                contact = row;
            }
            return contact;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
