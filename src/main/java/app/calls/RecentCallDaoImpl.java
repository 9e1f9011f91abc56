package app.calls;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallDaoImpl implements RecentCallDao {
    public final RecentCallDeleteAdapter deleteAdapter;
    public final RecentCallInsertAdapter insertAdapter;
    public final m1.g_2 database;
    public final RecentCallUpdateAdapter updateAdapter;

    /**
     * There is one adapter per statement, all on the same database. The query Callables read the
     * database field directly.
     */
    public RecentCallDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new RecentCallInsertAdapter(appDatabase);
        this.deleteAdapter = new RecentCallDeleteAdapter(appDatabase);
        this.updateAdapter = new RecentCallUpdateAdapter(appDatabase);
    }
}
