/*
 * Tests the WhatsApp tools hub and several of its tools under Robolectric. Every hub button must
 * open its own screen, and each screen must close on back. The ASCII-face tabs and caption
 * categories must list the expected entries. The shake shortcut must report a shake and start and
 * stop its service. The status saver must sort files from the statuses folder into a video tab and
 * an image tab. The shake test sends accelerometer readings through the shake helper and counts
 * "shake.detector" broadcasts with shakesTold.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData;

import static com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.CallerIdScreensTest.next;
import static com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.CallerIdScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.asciiFaces.AsciiFacesMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.captionStatusShare.Captionitem;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.captionStatusShare.Captionstatus;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.cleaner.WACleanMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.directChat.ChatDirect;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.emojiText.Texttoemoji;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.fackChat.MainFackChat;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.gallery.MainWhatsGalleryActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shakeShortcut.ShakeMain;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shake_Detector.ShakeService;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.statusSaver.RecentStoriesActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.textRepeater.MainTextRepeater;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.walkChat.WalkMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.whatsWebScan.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppToolsTest {

    @Test
    public void hubButtonsOpenTheirScreensAndBackCloses() {
        SocialMediaActivity hub = Robolectric.buildActivity(SocialMediaActivity.class).setup().get();
        // Emptying the started-activity queue first means next(hub) in the loop sees only the
        // intent from each button click.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // the overlay and permission requests the hub makes as it opens
        }
        // buttons and screens are paired by index: button i must open screens[i]. Both arrays must
        // keep the same order and length.
        int[] buttons = {R.id.Gallery, R.id.walkchat, R.id.StatusSaver, R.id.cleaner, R.id.directChat, R.id.Textemoji,
                R.id.caption, R.id.ascifaces, R.id.shortcut, R.id.whtsWeb, R.id.RepeatText, R.id.FackChat};
        Class<?>[] screens = {MainWhatsGalleryActivity.class, WalkMainActivity.class, RecentStoriesActivity.class,
                WACleanMainActivity.class, ChatDirect.class, Texttoemoji.class, Captionitem.class,
                AsciiFacesMainActivity.class, ShakeMain.class, WebActivity.class, MainTextRepeater.class, MainFackChat.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            Intent opened = next(hub);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The screen is built from the same intent the hub sent, so any extras the hub set
            // reach it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            screen.onBackPressed();
            // Idling the main looper runs anything the back press posted before isFinishing is
            // checked. The simple class name in the message tells which screen failed.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), screen.isFinishing());
        }
        // After all the tool screens, the hub's own back arrow must close the hub.
        hub.findViewById(R.id.back_iv).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void asciiFacesAndCaptionsAreListedByTab() {
        AsciiFacesMainActivity faces = Robolectric.buildActivity(AsciiFacesMainActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = faces.findViewById(R.id.tabs);
        // Tab index 1 is the second tab and must read "ANGRY".
        assertEquals("ANGRY", tabs.getTabAt(1).getText().toString());
        assertTrue(texts(faces.findViewById(R.id.viewpager)).contains("(^_^)"));

        Captionitem categories = Robolectric.buildActivity(Captionitem.class).setup().get();
        ListView list = categories.findViewById(R.id.simpleListView);
        // The caption list must hold 13 categories.
        assertEquals(13, list.getCount());
        // The click passes position 7 and id 7 with no view. The category screen must forward that
        // position as the int extra "P".
        list.performItemClick(null, 7, 7);
        Intent opened = next(categories);
        // The default of -1 makes a missing extra fail the assertion instead of matching.
        assertEquals(7, opened.getIntExtra("P", -1));
        Captionstatus captions = Robolectric.buildActivity(Captionstatus.class, opened).setup().get();
        // Position 7 must open the "Love" category. Its third caption (index 2) is checked, and
        // its list must hold exactly 3 captions.
        assertEquals("Love", ((android.widget.TextView) captions.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Love is the answer.", captions.captions[2]);
        assertEquals(3, captions.captionList.getCount());
    }

    /**
     * Sends one accelerometer reading of g times Earth gravity on the x axis. Sensor events carry
     * nanosecond timestamps, so millis is scaled by one million: 10_000 ms becomes 10_000_000_000
     * ns. Idling afterward delivers anything the listener posted.
     */
    private static void shake(SensorManager sensors, Sensor accelerometer, float g, long millis) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{g * SensorManager.GRAVITY_EARTH, 0, 0}).setTimestamp(millis * 1_000_000).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the broadcasts with action "shake.detector" sent through the application so far.
     */
    private static long shakesTold(Context context) {
        return shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                .filter(intent -> "shake.detector".equals(intent.getAction())).count();
    }

    @Test
    public void shakeShortcutTellsTwoShakesWithinTheIntervalAndTogglesTheService() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        ShakeMain screen = Robolectric.buildActivity(ShakeMain.class).setup().get();
        // Opening ShakeMain must start ShakeService and register a receiver for "shake.detector".
        // The service is then built from that same start intent, with flags 0 and start id 1.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(ShakeService.class.getName(), start.getComponent().getClassName());
        assertTrue(shadowOf(context).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getIntentFilter().hasAction("shake.detector")));
        Robolectric.buildService(ShakeService.class, start).create().startCommand(0, 1);

        // 3 g readings are strong and 1 g is plain gravity. The first three readings, at 10 000,
        // 10 400 and 11 500 ms, must leave the count at 0. The strong reading at 12 200 ms, 700 ms
        // after the previous one, must bring it to 1.
        shake(sensors, accelerometer, 3f, 10_000);
        shake(sensors, accelerometer, 1f, 10_400);
        shake(sensors, accelerometer, 3f, 11_500);
        assertEquals(0, shakesTold(context));
        shake(sensors, accelerometer, 3f, 12_200);
        assertEquals(1, shakesTold(context));

        // isShaking is static, so it is set to true here. That makes the first click take the stop
        // path regardless of what earlier code left in it.
        ShakeMain.isShaking = true;
        screen.shakeButton.performClick();
        assertFalse(ShakeMain.isShaking);
        assertEquals(ShakeService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        // The button image is identified by the drawable resource it was created from: offs after
        // stopping, ons after starting again.
        assertEquals(R.drawable.offs, shadowOf(screen.shakeButton.getDrawable()).getCreatedFromResId());
        screen.shakeButton.performClick();
        assertEquals(R.drawable.ons, shadowOf(screen.shakeButton.getDrawable()).getCreatedFromResId());
        assertEquals(ShakeService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void statusSaverListsWhatsAppStatusesByKind() throws Exception {
        // With no status files present, the current fragment's list must be empty.
        RecentStoriesActivity empty = Robolectric.buildActivity(RecentStoriesActivity.class).setup().get();
        assertEquals(0, ((ListView) empty.currentFragment.getView()).getCount());

        // One .mp4 and one .jpg go under WhatsApp/Media/.Statuses in external storage, so the two
        // tabs can be told apart by content.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        assertTrue(new File(statuses, "clip.mp4").createNewFile());
        assertTrue(new File(statuses, "photo.jpg").createNewFile());
        // A second activity is built after the files exist so that it lists them. Idling lets its
        // loading finish.
        RecentStoriesActivity stories = Robolectric.buildActivity(RecentStoriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 0 must show only the video, and tab 1 only the image.
        assertEquals("clip.mp4\n", texts(stories.frameLayout));
        stories.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("photo.jpg\n", texts(stories.frameLayout));
    }
}
