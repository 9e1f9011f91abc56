/*
 * Robolectric tests for the caller-ID hub and its screens: number-series lookup, call recording,
 * the operator list, system usage and device information. next and texts are public static
 * helpers, and next is also imported by BankingScreensTest and CallHistoryPurchaseTest. The
 * recording test drives RecordService by hand with start intents and phone-state broadcasts, then
 * counts the files in the recording folders. Several values checked here are static, such as
 * App.operatorIndex, or stored in default shared preferences.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.RecordClass.RecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import lib.caller.app.history.core.fragments.CallRecordingFragment;

@RunWith(RobolectricTestRunner.class)
public class CallerIdScreensTest {

    /**
     * Advancing the clock three seconds, rather than only idling, lets delayed navigation fire
     * before the started intent is read. Returns null when nothing started.
     */
    public static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A view that is not shown gives "" for its whole subtree. Each shown TextView adds its text
     * and a newline, even when the text is empty, in depth-first order. For example, a shown
     * layout with shown TextViews "A" and "B" gives "A\nB\n".
     */
    public static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // The instanceof test in the loop condition makes the loop run zero times for a view that
        // is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void hubIconsOpenTheirScreensAndBackClosesEachScreen() {
        Main_CallerID_Activity hub = Robolectric.buildActivity(Main_CallerID_Activity.class).setup().get();
        int[] icons = {R.id.search_user, R.id.call_ecording, R.id.sim_information, R.id.system_usage,
                R.id.device_information, R.id.banking_service};
        Class<?>[] screens = {User_NetworkActivity.class, Recording_Activity.class, Sim_ListingActivity.class,
                Syst_Use_Activity.class, DeviceInfo_Activity.class, BankList_Activity.class};
        // icons[i] pairs with screens[i]. Each screen is built from the intent the hub started and
        // must finish on its back_iv click; the screen's simple name is the failure message, so a
        // failure names the screen.
        for (int i = 0; i < icons.length; i++) {
            hub.findViewById(icons[i]).performClick();
            Intent opened = next(hub);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            screen.findViewById(R.id.back_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), screen.isFinishing());
        }
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void numberSeriesIsLookedUpInTheShippedData() {
        User_NetworkActivity screen = Robolectric.buildActivity(User_NetworkActivity.class).setup().get();
        // The number is typed with spaces. The detail card shows it without them, together with
        // the operator and circle found for its series in the data shipped with the app.
        screen.phoneEditText.setText("+91 98765 43210");
        screen.submitIcon.performClick();
        assertEquals(View.VISIBLE, screen.numberDetailCard.getVisibility());
        assertEquals("Number. : +919876543210", screen.numberText.getText().toString());
        assertEquals("SIM Operator : Airtel", screen.simText.getText().toString());
        assertEquals("Circle : Punjab", screen.circleText.getText().toString());
        screen.findViewById(R.id.close_detail).performClick();
        assertEquals(View.GONE, screen.numberDetailCard.getVisibility());
    }

    @Test
    public void invalidNumberAndUnknownSeriesAreRefused() {
        User_NetworkActivity screen = Robolectric.buildActivity(User_NetworkActivity.class).setup().get();
        screen.phoneEditText.setText("12");
        screen.submitIcon.performClick();
        // A too-short number sets the field error and also shows a toast with the same text.
        assertEquals("Invalid phone number", screen.phoneEditText.getError().toString());
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A well-formed number whose series is not in the data gives a failure toast and leaves
        // the card hidden.
        screen.phoneEditText.setText("+91 99999 12345");
        screen.submitIcon.performClick();
        assertEquals("Something Went Wrong! Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.numberDetailCard.getVisibility());
    }

    /**
     * Sends the phone-state broadcast and then idles, so receivers handle each state before the
     * next one is sent.
     */
    private static void phoneState(Context context, String state) {
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOpenedOnRecordsCallsUntilTheSwitchTurnsItOff() {
        Context context = RuntimeEnvironment.getApplication();
        Recording_Activity screen = Robolectric.buildActivity(Recording_Activity.class).setup().get();
        assertTrue(screen.recordSwitch.isChecked());
        Intent on = shadowOf(screen).getNextStartedService();
        // The switch starts on, and building the screen starts RecordService with commandType 6.
        // The default of 0 makes a missing extra fail.
        assertEquals(6, on.getIntExtra("commandType", 0));
        // Robolectric only records started services, so the service is created and given the start
        // command by hand, with startId 1.
        RecordService service = Robolectric.buildService(RecordService.class, on).create().startCommand(0, 1).get();
        // Ringing, then off-hook, then idle is an incoming call and leaves one file in
        // call_in_record. Off-hook then idle with no ringing is an outgoing call and leaves one
        // file in call_out_record.
        phoneState(context, TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(context, TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(context, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, CallRecordingFragment.folder(context, "call_in_record").list().length);
        phoneState(context, TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(context, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, CallRecordingFragment.folder(context, "call_out_record").list().length);

        // Turning the switch off must store silentMode as true and start the service with
        // commandType 7, which is delivered by hand with startId 2.
        screen.recordSwitch.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("silentMode", false));
        Intent off = shadowOf(screen).getNextStartedService();
        assertEquals(7, off.getIntExtra("commandType", 0));
        service.onStartCommand(off, 0, 2);
        // An outgoing call after the off command leaves the outgoing folder at one file.
        phoneState(context, TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(context, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, CallRecordingFragment.folder(context, "call_out_record").list().length);

        // A new screen reads the switch as off and starts no service, and a further incoming call
        // still leaves one incoming file.
        screen = Robolectric.buildActivity(Recording_Activity.class).setup().get();
        assertTrue(!screen.recordSwitch.isChecked());
        assertNull(shadowOf(screen).getNextStartedService());
        phoneState(context, TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(context, TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(context, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, CallRecordingFragment.folder(context, "call_in_record").list().length);
        shadowOf(Looper.getMainLooper()).idle();
        // The recordings list inside the pager shows the saved file with its .m4a name.
        assertTrue(texts(screen.viewPager).contains(".m4a"));
    }

    @Test
    public void operatorListOpensItsStepsAndSite() {
        Sim_ListingActivity list = Robolectric.buildActivity(Sim_ListingActivity.class).setup().get();
        // Nine operators are listed. Clicking row 3 stores 3 in the static App.operatorIndex,
        // which Sim_info_Activity reads for its title and for its entry in operatorUrls.
        assertEquals(9, list.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(3);
        row.itemView.performClick();
        Intent opened = next(list);
        assertEquals(Sim_info_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, App.operatorIndex);

        Sim_info_Activity info = Robolectric.buildActivity(Sim_info_Activity.class, opened).setup().get();
        assertEquals("Vodafone", info.titleText.getText().toString());
        // Clicking the first step opens the operator's site: the started intent's data is
        // operatorUrls[3].
        info.step1Text.performClick();
        assertEquals(Sim_info_Activity.operatorUrls[3], shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void systemUsageAndDeviceInformationShowThePhonesFigures() {
        Syst_Use_Activity usage = Robolectric.buildActivity(Syst_Use_Activity.class).setup().get();
        // Two tabs: the first page shows RAM figures, and the second shows the processor core
        // count, matched against the JVM's availableProcessors().
        assertEquals(2, usage.tabLayout.getTabCount());
        assertTrue(texts(usage.viewPager).contains("RAM total: "));
        // The looper idles after setCurrentItem so the second page is created and shown before
        // texts reads it, because texts skips views that are not shown.
        usage.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(usage.viewPager).contains("Processor cores: " + Runtime.getRuntime().availableProcessors()));

        DeviceInfo_Activity device = Robolectric.buildActivity(DeviceInfo_Activity.class).setup().get();
        assertEquals(android.os.Build.MODEL, device.modelText.getText().toString());
        // The SDK text is compared with a fixed "35", so this check depends on the SDK level
        // Robolectric emulates.
        assertEquals("35", device.sdkVersionText.getText().toString());
    }
}
