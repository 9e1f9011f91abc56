/*
 * Tests the three-tab call theme screen. Picking a built-in style must store its index. A failed
 * video request must hide the loading bar. Videos listed by a local VideoServer must be stored,
 * downloaded and applied as the call screen. setUp starts a VideoServer over stubs/videos, stores
 * its base URL under "video_server_url" and makes the app the default dialer. tearDown stops the
 * server and closes and clears the AppDatabase singleton.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.InvalidationTracker;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.ui.ThemeFragment;
import app.ui.VideoListFragment;
import callerid.PrefsHolder;
import videoserver.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class CallThemeActivityTest {
    private VideoServer server;
    private Context context;

    /**
     * Runs up to 500 rounds of idling the main looper 10 ms and sleeping 10 ms, about 5 s in all,
     * so background threads can make progress. The final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * RecyclerView creates view holders only after measure and layout. The 4000 px height leaves
     * room for the rows the tests look up by position.
     */
    private static void layout(RecyclerView list) {
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server is built on port 0 over the stubs/videos folder. Its base URL is then passed
        // to the app through the preferences file.
        server = new VideoServer(0, new File("stubs/videos"));
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("video_server_url", server.baseUrl()).commit();
        shadowOf((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE))
                .setDefaultDialerPackage(context.getPackageName());
    }

    @After
    public void tearDown() {
        server.stop();
        AppDatabase.getInstance(context).close();
        // The closed database is cleared from the static instance field between tests.
        AppDatabase.instance = null;
    }

    @Test
    public void opensWithThreeTabsAndChoosingAStyleStoresIt() {
        CallThemeActivity activity = Robolectric.buildActivity(CallThemeActivity.class).setup().get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Styles", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("My videos", activity.tabLayout.getTabAt(2).getText().toString());

        // Fragment 0 is the styles tab and fragment 1, used by the later tests, is the video list.
        ThemeFragment styles = (ThemeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = styles.requireView().findViewById(R.id.rv);
        layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        // Clicking the image in row 2 must store 2 under "style", the key the call-screen tests
        // use to pick a view.
        assertEquals(2, context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("style", 0));
    }

    @Test
    public void anUnreachableServerEndsTheLoading() throws Exception {
        // The server is stopped before the screen opens, so the video request fails. The test only
        // requires that the progress bar ends up GONE.
        server.stop();
        CallThemeActivity activity = Robolectric.buildActivity(CallThemeActivity.class).setup().get();
        VideoListFragment videos = (VideoListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> videos.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void videosFromTheServerAreListedDownloadedAndApplied() throws Exception {
        CallThemeActivity activity = Robolectric.buildActivity(CallThemeActivity.class).setup().get();
        VideoListFragment videos = (VideoListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The first visit must show the 2 videos the server lists.
        waitFor(() -> videos.recyclerView.getAdapter() != null && videos.recyclerView.getAdapter().getItemCount() == 2);

        // A second visit stores the server's list again: still one row per video.
        AtomicBoolean stored = new AtomicBoolean();
        // The observer is added after the first load, so it reports only the write from the second
        // activity built below.
        AppDatabase.getInstance(context).getInvalidationTracker().addObserver(new InvalidationTracker.Observer("VideoEntity") {
            @Override
            public void onInvalidated(Set<String> tables) {
                stored.set(true);
            }
        });
        Robolectric.buildActivity(CallThemeActivity.class).setup();
        waitFor(stored::get);
        // The row count after that write must still be 2, so the second save replaced rows rather
        // than adding to them.
        try (Cursor rows = AppDatabase.getInstance(context).query("SELECT COUNT(*) FROM VideoEntity", null)) {
            rows.moveToFirst();
            assertEquals(2, rows.getInt(0));
        }

        layout(videos.recyclerView);
        videos.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        // Each poll drains every started activity and keeps only the one for
        // SetCallScreenActivity, skipping the rest. The one-element array lets the lambda store
        // it.
        waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && opened[0] == null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(SetCallScreenActivity.class.getName())) {
                    opened[0] = next;
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
            return opened[0] != null;
        });
        File downloaded = new File(opened[0].getStringExtra("videourl"));
        // The path comes from the "videourl" extra, and its length must equal that of
        // stubs/videos/blue.mp4, so row 0 is that video and the whole file was downloaded.
        assertEquals(new File("stubs/videos/blue.mp4").length(), downloaded.length());

        SetCallScreenActivity screen = Robolectric.buildActivity(SetCallScreenActivity.class, opened[0]).setup().get();
        screen.findViewById(R.id.btn_set_to_all).performClick();
        // "Set to all" must store the path under "common_theme" in PrefsHolder and under "photo"
        // in the preferences file, then close the screen.
        assertEquals(downloaded.getPath(), PrefsHolder.prefs.getString("common_theme", null));
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        assertEquals(downloaded.getPath(), preferences.getString("photo", null));
        assertTrue(screen.isFinishing());
    }
}
