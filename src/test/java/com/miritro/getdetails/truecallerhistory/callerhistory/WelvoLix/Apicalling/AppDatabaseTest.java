/*
 * Checks the Room-backed AppDatabase under Robolectric. Contacts and recent calls are written
 * through the DAO's adapters and statements, read back, updated and deleted, and
 * CallLogLoader.syncCallLog is checked to copy call-log rows into the recent-calls table only
 * once. setUp registers FakeCallLogProvider for the call-log authority, builds an activity and
 * fetches the shared AppDatabase. tearDown closes the database and clears its static instance. The
 * recents helper turns the grouped LiveData query into a plain list by observing it and pumping
 * the main looper until a result arrives.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CallLog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.FakeCallLogProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.calls.Contact;
import app.calls.ContactDaoImpl;
import app.calls.RecentCall;
import app.calls.RecentCallDaoImpl;
import calllog.CallLogLoader;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private FragmentActivity activity;
    private AppDatabase db;

    @Before
    public void setUp() {
        // Registering the provider first means every call-log read made by syncCallLog in these
        // tests goes to FakeCallLogProvider.
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        db = AppDatabase.getInstance(activity);
    }

    @After
    public void tearDown() {
        db.close();
        // Clearing the static field after close means a later test cannot reach this closed
        // database through it.
        AppDatabase.instance = null;
    }

    /**
     * A new LiveData comes from every call, so each call runs a fresh query. The wait lasts at
     * most 200 rounds, each 10 ms of looper time plus a 10 ms sleep, about 4 s. If nothing was
     * delivered by then, seen is empty and get(-1) throws IndexOutOfBoundsException.
     */
    private List<RecentCall> recents() {
        LiveData<List<RecentCall>> live = db.recentCallDao().getRecentCallsGrouped();
        List<List<RecentCall>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        // Room computes on its query thread and hands the result to the main thread.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            // idleFor runs whatever Room has posted to the paused main looper, and the real sleep
            // gives Room's own thread time to finish the query.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return seen.get(seen.size() - 1);
    }

    @Test
    public void contactsAreReadBackUpdatedAndDeleted() {
        // The row is written with raw SQL, so phoneNumbers holds JSON text, and the read below
        // must turn it into a map of number to count. All four values are bound as strings.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO contacts (contactId, name, phone, phoneNumbers) VALUES (?, ?, ?, ?)",
                new Object[]{"7", "Alice", "5550100", "{\"5550100\":2}"});
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Contact alice = dao.findByContactId(7);
        assertEquals("Alice", alice.name);
        assertEquals(Integer.valueOf(2), alice.phoneNumbers.get("5550100"));

        alice.name = "Alice B";
        alice.phoneNumbers.put("5550111", 1);
        // The update writes both the new name and the added number: the second read finds two
        // entries, 5550100 and 5550111, so the whole map is stored back.
        dao.contactUpdateAdapter.handle(alice);
        assertEquals("Alice B", dao.findByContactId(7).name);
        assertEquals(2, dao.findByContactId(7).phoneNumbers.size());

        // The shared delete statement is acquired, bound to contactId 7 as text, run, and released
        // for reuse; the lookup that follows must then return null.
        SupportSQLiteStatement delete = dao.contactDeleteStatement.acquire();
        delete.bindString(1, "7");
        delete.executeUpdateDelete();
        dao.contactDeleteStatement.release(delete);
        assertNull(dao.findByContactId(7));
    }

    @Test
    public void recentCallsAreReadBackNewestFirstUpdatedAndDeleted() {
        RecentCallDaoImpl dao = (RecentCallDaoImpl) db.recentCallDao();
        // Two of the three calls share 5550100. The grouped query keeps one row per number, newest
        // first: 5550100 has calls at 1000 and 500, so only id 1 is kept, listed after id 2 at
        // 2000.
        dao.insertAdapter.insert(new RecentCall("1", "5550100", 1000L, CallLog.Calls.INCOMING_TYPE, 60));
        dao.insertAdapter.insert(new RecentCall("2", "5550199", 2000L, CallLog.Calls.MISSED_TYPE, 0));
        dao.insertAdapter.insert(new RecentCall("3", "5550100", 500L, CallLog.Calls.OUTGOING_TYPE, 5));
        List<RecentCall> calls = recents();
        assertEquals(2, calls.size());
        assertEquals("2", calls.get(0).id);
        assertEquals("1", calls.get(1).id);

        RecentCall first = calls.get(1);
        first.callerName = "Alice";
        // updateAdapter writes the new callerName. The row stays at index 1 because its callTime
        // has not changed.
        dao.updateAdapter.handle(first);
        assertEquals("Alice", recents().get(1).callerName);

        // After id 2 is deleted, a fresh query is read to see the change.
        dao.deleteRecentCall(calls.get(0));
        assertEquals(Collections.singletonList("1"), ids(recents()));
    }

    private static List<String> ids(List<RecentCall> calls) {
        List<String> ids = new ArrayList<>();
        for (RecentCall call : calls) {
            ids.add(call.id);
        }
        return ids;
    }

    @Test
    public void callLogSyncCopiesNewRowsOnce() {
        FakeCallLogProvider.addCall(activity, "Alice", "5550100", 1000L, CallLog.Calls.INCOMING_TYPE);
        FakeCallLogProvider.addCall(activity, null, "5550199", 2000L, CallLog.Calls.MISSED_TYPE);
        // syncCallLog returns the rows it copied: both rows the first time, and none the second
        // time because nothing new was added.
        assertEquals(2, CallLogLoader.syncCallLog(activity).size());
        assertEquals(0, CallLogLoader.syncCallLog(activity).size());
        assertEquals(2, recents().size());
        // The call log gave no name for 5550199, so the stored caller name falls back to the
        // number. That row sorts first because its time is 2000.
        assertEquals("5550199", recents().get(0).callerName);

        // A later call from a known number updates its row; one from a new number is added.
        FakeCallLogProvider.addCall(activity, "Alice", "5550100", 3000L, CallLog.Calls.OUTGOING_TYPE);
        FakeCallLogProvider.addCall(activity, "Bob", "5550123", 4000L, CallLog.Calls.INCOMING_TYPE);
        // Only Bob's call counts as copied. Alice's later call changes the existing 5550100 row to
        // time 3000 and outgoing type instead of adding a row, which leaves three numbers with
        // Bob, at 4000, first.
        assertEquals(1, CallLogLoader.syncCallLog(activity).size());
        List<RecentCall> calls = recents();
        assertEquals(3, calls.size());
        assertEquals("Bob", calls.get(0).callerName);
        assertEquals(3000L, calls.get(1).callTime);
        assertEquals(CallLog.Calls.OUTGOING_TYPE, calls.get(1).callType);
    }
}
