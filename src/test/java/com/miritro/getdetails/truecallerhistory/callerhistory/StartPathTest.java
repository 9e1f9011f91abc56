/*
 * Robolectric tests for the app's entry path: the splash screen with and without a network, the
 * language choice, the home tiles behind the permission gate, and the settings rows. Each test
 * builds activities with Robolectric.buildActivity, clicks views, then calls next() to run pending
 * main-looper work and read the intent the activity started, and checks its target class.
 * showsText searches a view tree for an exact text. Static state such as AdConfig.model and
 * LanguagePrefs is read back after the screens have acted.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.Audio.AudioActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Battery.BatteryActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Call.CallAnnouncerActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall.FlashCallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps.NotificationService;
import com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps.WhatsAppActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.SMS.SMSActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Torchlight.TorchActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallThemeActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.ContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdConfig;
import app.home.LanguagePrefs;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * TILES and SCREENS are parallel: the tile at index i must pass i as navigateTo to the
     * permission screen and, once permissions are held, open SCREENS[i]. Reordering one array
     * without the other breaks both loops below.
     */
    private static final int[] TILES = {R.id.call_announce, R.id.audio_announce, R.id.sms_announce, R.id.battery_announce,
            R.id.flash_oncall, R.id.torch_layout, R.id.wp_announce, R.id.do_not_disturb, R.id.Call_theme, R.id.contacts};
    private static final Class<?>[] SCREENS = {CallAnnouncerActivity.class, AudioActivity.class, SMSActivity.class,
            BatteryActivity.class, FlashCallActivity.class, TorchActivity.class, WhatsAppActivity.class,
            DonotDisturbActivity.class, CallThemeActivity.class, ContactsActivity.class};

    /**
     * idle() runs only tasks already due, without moving the clock. It then returns the oldest
     * intent this activity started, or null if it started none.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string. Unlike the
     * printing helpers it also looks inside hidden views.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void splashReachesTheLanguageScreenAndRetriesWhenOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so the splash must start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(next(splash));
        // The error snackbar's action retries once the network is back.
        View content = splash.findViewById(android.R.id.content);
        // The expected text comes from codec.StringCodec at run time and must match a TextView's
        // whole text somewhere under the content view.
        assertTrue(showsText(content, codec.StringCodec.decode(6771283741242586195L)));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // loadRemoteConfig is called directly, as a retry would call it, after the connection is
        // restored.
        splash.loadRemoteConfig();
        Intent language = next(splash);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // After a successful load, AdConfig.model holds an empty banner ad id and the app's own
        // package name.
        assertEquals("", AdConfig.model.adMob.bannerAd);
        assertEquals(splash.getPackageName(), AdConfig.model.packageName);
    }

    @Test
    public void choosingALanguageStoresItAndOpensHome() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The scroll view is only checked after two simulated seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        // Clicking a language row only selects it; clicking selectedLanguageText confirms, stores
        // "fr" and opens home.
        activity.findViewById(R.id.clFrench).performClick();
        activity.selectedLanguageText.performClick();
        assertEquals("fr", LanguagePrefs.getInstance(activity).getPref("SelectedLanguage"));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Phone default then clears the saved language and opens home too.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        again.phoneDefaultRadio.performClick();
        again.selectedLanguageText.performClick();
        // Choosing the phone default stores an empty string under SelectedLanguage rather than a
        // language code.
        assertEquals("", LanguagePrefs.getInstance(again).getPref("SelectedLanguage"));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void tilesGoThroughThePermissionScreenThenOpenTheirOwn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            Intent gate = next(home);
            assertEquals(PermisstionActivity.class.getName(), gate.getComponent().getClassName());
            // The default of -1 makes a missing navigateTo extra fail the comparison instead of
            // matching index 0.
            assertEquals(i, gate.getIntExtra("navigateTo", -1));
            // A fresh home screen for each tile, so no earlier click's navigation or finishing
            // affects the next one.
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
        }

        // With these grants and the listener setting below, the gate for index 7 must forward
        // straight to its screen and finish itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
                // A normal permission, which a phone grants at install.
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        // The enabled-listeners setting holds flattened component names; listing
        // NotificationService marks notification access as given.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        // navigateTo 7 is the do-not-disturb entry in TILES and SCREENS.
        PermisstionActivity gate = Robolectric.buildActivity(PermisstionActivity.class,
                new Intent(app, PermisstionActivity.class).putExtra("navigateTo", 7)).setup().get();
        assertEquals(DonotDisturbActivity.class.getName(), next(gate).getComponent().getClassName());
        assertTrue(gate.isFinishing());

        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With permissions in place, each tile must now skip the gate and open SCREENS[i] itself.
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), next(home).getComponent().getClassName());
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
    }

    @Test
    public void settingsRowsAndBackOnHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] rows = {R.id.constraint_language, R.id.constraint_audio_settings, R.id.constraint_flash, R.id.constraint_donotdisturb};
        Class<?>[] screens = {LanguageActivity.class, AudioActivity.class, FlashCallActivity.class, DonotDisturbActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row gets a new settings screen, so every click is tried on a screen no earlier
            // click has touched.
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(settings).getComponent().getClassName());
        }

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // Fragment transactions commit asynchronously, so the looper runs before the fragment list
        // is read for the ThankYouBottomSheet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof app.home.ThankYouBottomSheet);
    }
}
