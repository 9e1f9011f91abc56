package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class ContactUpdateAdapter extends m1.b_2 {

    public ContactUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // UPDATE OR ABORT fails on a constraint conflict instead of replacing rows. The six
        // placeholders are filled by d() in this exact order.
        return "UPDATE OR ABORT `contacts` SET `id` = ?,`contactId` = ?,`name` = ?,`phone` = ?,`phoneNumbers` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(r1.e_2 statement, Object entity) {
        Contact contact = (Contact) entity;
        // Positions are 1-based and follow the column order in b(); id is bound at 1 and again at
        // 6.
        statement.c(contact.id, 1);
        String contactId = contact.contactId;
        if (contactId == null) {
            statement.h(2);
        } else {
            statement.o(contactId, 2);
        }
        String name = contact.name;
        if (name == null) {
            statement.h(3);
        } else {
            statement.o(name, 3);
        }
        String phone = contact.phone;
        if (phone == null) {
            statement.h(4);
        } else {
            statement.o(phone, 4);
        }
        // The whole map is stored as one JSON string column; a null map returns null here.
        String json = Converters.toJson(contact.phoneNumbers);
        if (json == null) {
            statement.h(5);
        } else {
            statement.o(json, 5);
        }
        // the WHERE clause matches on the same id
        statement.c(contact.id, 6);
    }
}
