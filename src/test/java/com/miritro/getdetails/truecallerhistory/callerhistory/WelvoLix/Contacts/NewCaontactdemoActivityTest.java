/*
 * Checks that NewCaontactdemoActivity copies the call log into AppDatabase each time it opens and
 * lists the rows newest first. Rows copied by an earlier opening must not be copied again.
 * openAndWait builds the screen and pumps the looper with real sleeps until the adapter holds the
 * expected count. tearDown closes the shared database and clears its static instance.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.CallLog;

import com.miritro.getdetails.truecallerhistory.callerhistory.FakeCallLogProvider;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewCaontactdemoActivityTest {

    private static NewCaontactdemoActivity openAndWait(int rows) throws InterruptedException {
        NewCaontactdemoActivity screen = Robolectric.buildActivity(NewCaontactdemoActivity.class).setup().get();
        // The wait lasts up to 300 rounds, each 10 ms of looper time plus a 10 ms sleep. If the
        // count is still wrong, the assertEquals that follows fails the test.
        for (int i = 0; i < 300 && screen.adapter.items.size() != rows; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(rows, screen.adapter.items.size());
        return screen;
    }

    @After
    public void tearDown() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    @Test
    public void callLogRowsAreCopiedOnceAndListed() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        FakeCallLogProvider.addCall(context, "Alice", "5550100", 1000L, CallLog.Calls.INCOMING_TYPE);
        FakeCallLogProvider.addCall(context, "Bob", "5550123", 3000L, CallLog.Calls.MISSED_TYPE);
        FakeCallLogProvider.addCall(context, null, "5550199", 2000L, CallLog.Calls.OUTGOING_TYPE);

        NewCaontactdemoActivity first = openAndWait(3);
        // Bob's call at 3000 is the newest of the three, so it is listed first.
        assertEquals("5550123", first.adapter.items.get(0).phoneNumber);

        // A fourth call, at 4000, is added before a second screen opens. That screen must list
        // four rows, and the database must hold exactly ids 1 to 4, which shows the first three
        // were not inserted twice.
        FakeCallLogProvider.addCall(context, null, "5550177", 4000L, CallLog.Calls.INCOMING_TYPE);
        NewCaontactdemoActivity second = openAndWait(4);
        assertEquals("5550177", second.contacts.get(0).phoneNumber);
        assertTrue(AppDatabase.getInstance(context).recentCallDao().getAllRecentCallIds()
                .containsAll(java.util.Arrays.asList("1", "2", "3", "4")));
        assertEquals(4, AppDatabase.getInstance(context).recentCallDao().getAllRecentCallIds().size());
    }
}
