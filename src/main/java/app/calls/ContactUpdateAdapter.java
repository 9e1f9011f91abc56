package app.calls;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class ContactUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public ContactUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT fails on a constraint conflict instead of replacing rows. The six
        // placeholders are filled by bind() in this exact order.
        return "UPDATE OR ABORT `contacts` SET `id` = ?,`contactId` = ?,`name` = ?,`phone` = ?,`phoneNumbers` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Contact contact = (Contact) entity;
        // Positions are 1-based and follow the column order in createQuery(); id is bound at 1 and
        // again at 6.
        statement.bindLong(1, contact.id);
        String contactId = contact.contactId;
        if (contactId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactId);
        }
        String name = contact.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        String phone = contact.phone;
        if (phone == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, phone);
        }
        // The whole map is stored as one JSON string column; a null map returns null here.
        String json = Converters.toJson(contact.phoneNumbers);
        if (json == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, json);
        }
        // the WHERE clause matches on the same id
        statement.bindLong(6, contact.id);
    }
}
