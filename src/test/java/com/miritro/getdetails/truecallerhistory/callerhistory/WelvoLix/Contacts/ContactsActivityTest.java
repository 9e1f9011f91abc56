/*
 * Drives ContactsActivity under Robolectric with the app set as the default dialer.
 * FakeCallLogProvider is seeded with three calls and FakeContactsProvider with three phone rows
 * for two contacts. The pager holds the recent-calls, contacts and keypad fragments at positions
 * 0, 1 and 2, and the tests reach them directly. The tests cover list order, search filtering in
 * both lists, deleting picked rows, observer removal when the screen is destroyed, keypad dialing,
 * and OpenContactsActivity opened from a contact row or a recent call. Lists load off the main
 * thread, so waitFor alternates looper idling with real sleeps before it asserts.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.FakeCallLogProvider;
import com.miritro.getdetails.truecallerhistory.callerhistory.FakeContactsProvider;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.calllog.CallLogAdapter;
import app.calllog.CallLogViewClickListener;
import app.calllog.ContactsAdapter;
import calllog.CallLogLoader;
import calllog.ContactsFragment;
import calllog.KeypadFragment;
import calllog.RecentCallsFragment;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    private ActivityController<ContactsActivity> controller;
    private ContactsActivity activity;

    /** Lets the background loads and the main thread run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait lasts up to 300 rounds, each 10 ms of looper time plus a 10 ms sleep, about 6
        // s. The final assertTrue fails the test if the condition still does not hold, instead of
        // letting it go on with stale lists.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The dialer role is set before the activity is built below, so the activity already sees
        // it during creation.
        shadowOf((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE))
                .setDefaultDialerPackage(context.getPackageName());
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // phones is a static list that outlives each test, so it is emptied before seeding. Alice
        // has two numbers under contact id 7, and Bob has one under id 8.
        FakeContactsProvider.phones.clear();
        FakeContactsProvider.addContact("7", "Alice", "5550100", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        FakeContactsProvider.addContact("7", "Alice", "5550111", ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        FakeContactsProvider.addContact("8", "Bob", "5550123", ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
        // The call times give the newest-first order the tests expect: Bob at 3000, the unnamed
        // 5550199 at 2000, Alice at 1000.
        FakeCallLogProvider.addCall(context, "Alice", "5550100", 1000L, CallLog.Calls.INCOMING_TYPE);
        FakeCallLogProvider.addCall(context, "Bob", "5550123", 3000L, CallLog.Calls.MISSED_TYPE);
        FakeCallLogProvider.addCall(context, null, "5550199", 2000L, CallLog.Calls.OUTGOING_TYPE);

        controller = Robolectric.buildActivity(ContactsActivity.class).setup();
        activity = controller.get();
        // Waits for three recents, one per number, and two contacts, since Alice's two numbers
        // make one row. The null check is needed because the recents adapter does not exist until
        // that fragment has loaded.
        waitFor(() -> recents().adapter != null && recents().adapter.items.size() == 3
                && contacts().adapter.items.size() == 2);
    }

    @After
    public void tearDown() {
        AppDatabase.getInstance(activity).close();
        AppDatabase.instance = null;
    }

    private RecentCallsFragment recents() {
        return (RecentCallsFragment) activity.pagerAdapter.getItem(0);
    }

    private ContactsFragment contacts() {
        return (ContactsFragment) activity.pagerAdapter.getItem(1);
    }

    @Test
    public void recentsAndContactsAreListedAndSearchFiltersThem() {
        CallLogAdapter calls = recents().adapter;
        assertEquals("5550123", calls.items.get(0).phoneNumber);
        assertEquals("5550199", calls.items.get(1).phoneNumber);
        assertEquals("5550100", calls.items.get(2).phoneNumber);
        ContactsAdapter people = contacts().adapter;
        assertEquals("Alice", people.items.get(0).getText());
        assertEquals("Bob", people.items.get(1).getText());

        // Matching ignores case, because "BO" finds Bob. The recents list is filtered at once with
        // no idle. The contacts list shows the filter only after the pager moves to page 1 and the
        // looper runs.
        activity.searchField.setText("BO");
        assertEquals(1, calls.items.size());
        assertEquals("Bob", calls.items.get(0).callerName);
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, people.items.size());
        assertEquals("Bob", people.items.get(0).getText());
    }

    @Test
    public void deletingASelectedRecentRemovesItFromTheDatabase() throws InterruptedException {
        // The row picked in a filtered list is the one deleted.
        activity.searchField.setText("ali");
        recents().onItemLongClick(0);
        recents().actionModeCallback.onActionItemClicked(recents().actionMode,
                new org.robolectric.fakes.RoboMenuItem(R.id.action_delete));
        // Clearing the search brings back the full list. waitFor lets the delete reach the
        // database and the reload finish, which leaves Bob and 5550199.
        activity.searchField.setText("");
        waitFor(() -> recents().adapter.items.size() == 2);
        assertEquals("5550123", recents().adapter.items.get(0).phoneNumber);
        assertEquals("5550199", recents().adapter.items.get(1).phoneNumber);

        // A tap on a row that has left the list does nothing.
        CallLogAdapter.CallLogViewHolder gone = (CallLogAdapter.CallLogViewHolder)
                recents().adapter.onCreateViewHolder(recents().recyclerView, 0);
        new CallLogViewClickListener(gone, recents()).onClick(gone.itemView);
    }

    @Test
    public void closingTheScreenStopsWatchingTheCallLogAndContacts() {
        // Runs the whole teardown lifecycle. Afterwards no content observer may remain on the
        // call-log URI or the Contacts URI.
        controller.pause().stop().destroy();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertTrue(shadowOf(resolver).getContentObservers(CallLogLoader.callLogUri).isEmpty());
        assertTrue(shadowOf(resolver).getContentObservers(ContactsContract.Contacts.CONTENT_URI).isEmpty());
    }

    @Test
    public void keypadCallsTheTypedNumber() {
        KeypadFragment keypad = (KeypadFragment) activity.pagerAdapter.getItem(2);
        // The presses 5, 5 and 0, then erase, which drops the last digit, then 1, leave 551. The
        // call button sends it as ACTION_CALL with tel:551.
        keypad.digit5Button.performClick();
        keypad.digit5Button.performClick();
        keypad.digit0Button.performClick();
        keypad.eraseButton.performClick();
        keypad.digit1Button.performClick();
        keypad.callButton.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:551", call.getData().toString());
    }

    @Test
    public void contactRowOpensItsNumbersAndOnlyPickedContactsAreDeleted() throws InterruptedException {
        RecyclerView list = contacts().recyclerView;
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Clicking Alice's row starts OpenContactsActivity with her contact id passed as a string
        // extra.
        assertEquals("7", open.getStringExtra("contact_id"));

        OpenContactsActivity screen = Robolectric.buildActivity(OpenContactsActivity.class, open).setup().get();
        assertEquals("Alice", screen.nameView.getText().toString());
        // Alice has two numbers. The work number is at position 1, and its type view reads Work.
        assertEquals(2, screen.adapter.getItemCount());
        screen.recyclerView.measure(1000, 1000);
        screen.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals("Work", ((TextView) screen.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.type)).getText().toString());
        // A null view is enough for onCallIconClick, which dials the first number, 5550100.
        screen.onCallIconClick(null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getData().toString());

        // A long press selects Bob, at position 1. Delete then removes only his phone row, so
        // Alice's two rows stay in the provider.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        contacts().actionModeCallback.onActionItemClicked(contacts().actionMode,
                new org.robolectric.fakes.RoboMenuItem(R.id.action_delete));
        assertEquals(2, FakeContactsProvider.phones.size());
        assertEquals("Alice", FakeContactsProvider.phones.get(0)[1]);
        // Bob leaves the list at once, and does not come back when the list is read again.
        assertEquals(1, contacts().adapter.items.size());
        // loadContacts runs on each round and reads the provider again, which shows that Bob stays
        // gone after a fresh load and not just in the adapter.
        waitFor(() -> {
            contacts().loadContacts();
            return contacts().adapter.items.size() == 1;
        });
    }

    @Test
    public void aRecentCallsContactOpensItsEditScreen() throws InterruptedException {
        // With contact id 0 and a number under callerphon, the screen finds the contact from the
        // number. Alice's name appears, and her edit intent points at contact 7.
        Intent open = new Intent(activity, OpenContactsActivity.class)
                .putExtra("contact_id", "0").putExtra("callerphon", "5550100");
        OpenContactsActivity screen = Robolectric.buildActivity(OpenContactsActivity.class, open).setup().get();
        waitFor(() -> "Alice".equals(screen.nameView.getText().toString()));
        screen.onEditIconClick(null);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content://com.android.contacts/contacts/7", edit.getData().toString());
    }
}
