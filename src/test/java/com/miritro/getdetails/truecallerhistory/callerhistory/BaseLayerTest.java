/*
 * Robolectric tests of the layer shared by every screen: the application and its app-open ad
 * manager, the fallbacks taken when no ad loads, the app-open interval timestamp, the thank-you
 * sheet's quit action and the push notification. Tests that change the static AdConfig.model set
 * its fields back in a finally block, so later tests start from the defaults again.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.miritro.getdetails.truecallerhistory.callerhistory.Audio.AudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdConfig;
import app.home.ThankYouBottomSheet;
import plugin.adsdk.service.AppOpenManager;
import plugin.adsdk.service.FCMService;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void myAppStartsWithTheAppOpenManager() {
        // The running application must be MyApp, and by the time it exists AppOpenManager.instance
        // must already be set.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(AppOpenManager.instance);
    }

    @Test
    public void showInterstitialForIntentOpensItsTargetWhenNoAdLoads() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        Intent target = new Intent(activity, AudioActivity.class);
        // With no interstitial loaded, the call is expected to fall through and start the target
        // activity itself.
        activity.showInterstitialForIntent(target);
        // Runs the work posted to the main looper, where the fallback start may be queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void appOpenAdOnDemandFallsThroughWhenNoAdLoads() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        AdConfig.model.onDemandAppOpen = true;
        // With on-demand switched on and a non-empty unit id, showAdOnDemand tries to load an ad;
        // the completion callback must still run when none loads.
        AdConfig.model.adMob.appOpenId = "app-open-unit";
        try {
            // A one-element array lets the lambda set a flag that the test reads afterwards,
            // because a local boolean can't be assigned inside a lambda.
            boolean[] completed = {false};
            AppOpenManager.instance.showAdOnDemand(() -> completed[0] = true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(completed[0]);
        } finally {
            AdConfig.model.onDemandAppOpen = false;
            AdConfig.model.adMob.appOpenId = "";
        }
    }

    @Test
    public void appOpenAdIntervalStartsWithTheFirstForegroundStart() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        // With the interval switched on and set to 30, the first foreground start must record
        // "last_ad_time_app_open" in the default shared preferences.
        AdConfig.model.allowAdIntervalAppOpen = true;
        AdConfig.model.adIntervalTimeAppOpen = 30;
        try {
            AppOpenManager.instance.onStart();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("last_ad_time_app_open"));
        } finally {
            AdConfig.model.allowAdIntervalAppOpen = false;
            AdConfig.model.adIntervalTimeAppOpen = 0;
        }
    }

    @Test
    public void thankYouSheetQuitClosesTheApp() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        // addAdFragment is expected to add the ThankYouBottomSheet as the first fragment once the
        // looper has run.
        activity.addAdFragment();
        shadowOf(Looper.getMainLooper()).idle();
        ThankYouBottomSheet sheet = (ThankYouBottomSheet) activity.getSupportFragmentManager().getFragments().get(0);
        // Tapping quit on the sheet must finish the hosting activity.
        sheet.requireView().findViewById(R.id.tvQuit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessageBecomesANotification() {
        Bundle data = new Bundle();
        // The "gcm.n." keys are the notification fields that RemoteMessage reads, and this title
        // and body must reach the posted notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Hello");
        data.putString("gcm.n.body", "A new message");
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0, so the service is expected to post it with
        // that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new message", notification.extras.getString(Notification.EXTRA_TEXT));
        // A tap opens the app from its launcher screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
