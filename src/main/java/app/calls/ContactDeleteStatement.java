/*
 * Holds one reusable DELETE that removes every contacts row with a given contactId; callers bind
 * position 1.
 */
package app.calls;

import androidx.room.SharedSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class ContactDeleteStatement extends SharedSQLiteStatement {
    public ContactDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM contacts WHERE contactId = ?";
    }
}
