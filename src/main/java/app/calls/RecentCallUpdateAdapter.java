package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallUpdateAdapter extends m1.b_2 {
    public RecentCallUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Eight placeholders: seven SET values, then the WHERE id. Both take the same id, so this
        // update never changes a row's id.
        return "UPDATE OR ABORT `recent_calls` SET `id` = ?,`ContactId` = ?,`callerName` = ?,`phoneNumber` = ?,`callTime` = ?,`callType` = ?,`callDuration` = ? WHERE `id` = ?";
    }

    /**
     * Binding order must track b(): positions 1 to 7 feed SET, position 8 feeds WHERE.
     */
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
        // callTime, callType and callDuration are primitives, so there is no null branch.
        statement.c(recentCall.callTime, 5);
        statement.c(recentCall.callType, 6);
        statement.c(recentCall.callDuration, 7);
        // the WHERE clause matches on the same id
        String whereId = recentCall.id;
        if (whereId == null) {
            statement.h(8);
        } else {
            statement.o(whereId, 8);
        }
    }
}
