package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallDeleteAdapter extends m1.b_2 {
    public RecentCallDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Only id is bound, so the entity's other fields never affect which row is removed.
        return "DELETE FROM `recent_calls` WHERE `id` = ?";
    }

    @Override
    public final void d(r1.e_2 statement, Object entity) {
        // A null id takes the other branch; the cast fails for anything but RecentCall.
        String id = ((RecentCall) entity).id;
        if (id == null) {
            statement.h(1);
        } else {
            statement.o(id, 1);
        }
    }
}
