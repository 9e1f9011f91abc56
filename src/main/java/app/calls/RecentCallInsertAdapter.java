package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallInsertAdapter extends m1.b_2 {
    public RecentCallInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // INSERT OR REPLACE removes any row conflicting on a unique key and writes this one. The
        // ContactId column differs in case from the field, which SQLite identifiers ignore.
        return "INSERT OR REPLACE INTO `recent_calls` (`id`,`ContactId`,`callerName`,`phoneNumber`,`callTime`,`callType`,`callDuration`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(r1.e_2 statement, Object entity) {
        RecentCall recentCall = (RecentCall) entity;
        String id = recentCall.id;
        if (id == null) {
            statement.h(1);
        } else {
            statement.o(id, 1);
        }
        String contactId = recentCall.contactId;
        if (contactId == null) {
            statement.h(2);
        } else {
            statement.o(contactId, 2);
        }
        String callerName = recentCall.callerName;
        if (callerName == null) {
            statement.h(3);
        } else {
            statement.o(callerName, 3);
        }
        String phoneNumber = recentCall.phoneNumber;
        if (phoneNumber == null) {
            statement.h(4);
        } else {
            statement.o(phoneNumber, 4);
        }
        // Positions 5 to 7 hold primitives, so they need no null branch.
        statement.c(recentCall.callTime, 5);
        statement.c(recentCall.callType, 6);
        statement.c(recentCall.callDuration, 7);
    }
}
