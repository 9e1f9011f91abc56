package app.calls;

import android.database.Cursor;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContactDaoImpl implements ContactDao {
    public final ContactDeleteStatement contactDeleteStatement;
    public final ContactUpdateAdapter contactUpdateAdapter;
    public final m1.g_2 database;

    public ContactDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.contactUpdateAdapter = new ContactUpdateAdapter(appDatabase);
        this.contactDeleteStatement = new ContactDeleteStatement(appDatabase);
    }

    /**
     * Returns the first matching row, or null when nothing matches. The finally block closes the
     * cursor and calls query.r() on both paths.
     */
    public final Contact findByContactId(long contactId) {
        m1.i_2 query = m1.i_2.a("SELECT * FROM contacts WHERE contactId = ? ", 1);
        query.h(contactId, 1);
        this.database.b();
        Cursor cursor = this.database.i(query);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter here.
            int idIndex = bf.f_2.l(cursor, "id");
            int contactIdIndex = bf.f_2.l(cursor, "contactId");
            int nameIndex = bf.f_2.l(cursor, "name");
            int phoneIndex = bf.f_2.l(cursor, "phone");
            int phoneNumbersIndex = bf.f_2.l(cursor, "phoneNumbers");
            Contact contact = null;
            if (cursor.moveToFirst()) {
                Contact row = new Contact();
                row.id = cursor.getInt(idIndex);
                row.contactId = cursor.getString(contactIdIndex);
                row.name = cursor.getString(nameIndex);
                row.phone = cursor.getString(phoneIndex);
                // A null phoneNumbers column gives a null map, not an empty one, unlike the
                // two-argument Contact constructor.
                row.phoneNumbers = Converters.fromJson(cursor.getString(phoneNumbersIndex));
                contact = row;
            }
            return contact;
        } finally {
            cursor.close();
            query.r();
        }
    }
}
