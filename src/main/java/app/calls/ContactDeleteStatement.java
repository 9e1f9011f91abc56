package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class ContactDeleteStatement extends m1.m_2 {
    public ContactDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Matches on contactId rather than id, so every row sharing that contactId goes.
        return "DELETE FROM contacts WHERE contactId = ?";
    }
}
