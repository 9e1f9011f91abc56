/*
 * Runs the app's screens under Robolectric without asserting anything, following one activity to
 * the next and reporting where the run ends. start() first writes the VideoServer's base URL into
 * the "preferences" shared preferences, then builds the first intent from the manifest's launch
 * entry or from the activity and extras system properties. Each pass of the loop sets up one
 * activity, advances the main looper and takes the next intent started on the application. The
 * last activity set up is drawn into a bitmap and written as a PNG, and printTexts walks its view
 * tree to print its texts.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import videoserver.VideoServer;

/**
 * Starts the app on Robolectric (README: "Start the app"). It opens the manifest's LAUNCHER
 * activity, or the one named by -Dactivity (with -Dextras=key=value,...), lets each activity it
 * starts run in turn, saves the screen that stays as target/screen-NAME.png and prints the chain
 * of activities and the texts shown on that screen. The video server's replacement runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The package name is used both to look up the launch intent and to complete an activity
        // name given with a leading dot.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The call-theme video server's replacement, with the app's setting pointed at it.
        VideoServer videos = new VideoServer(0, new File("stubs/videos"));
        // commit() writes synchronously, so the URL is stored before any activity is built and the
        // first screen already reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putString("video_server_url", videos.baseUrl()).commit();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage returns null when no activity carries the LAUNCHER
            // category, hence the check that follows.
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                throw new IllegalStateException("The manifest has no LAUNCHER activity yet: name one with -Dactivity=");
            }
        } else {
            // A leading dot is relative to the package: -Dactivity=.SplashActivity becomes
            // packageName + ".SplashActivity", while a name without the dot is taken as a full
            // class name.
            intent = new Intent().setClassName(packageName, name.startsWith(".") ? packageName + name : name);
        }
        // An empty property splits into one empty item; it has no '=' and is skipped, so no extras
        // are added.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (!extra.contains("=")) {
                continue;
            }
            // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c".
            String key = extra.substring(0, extra.indexOf('='));
            String value = extra.substring(extra.indexOf('=') + 1);
            // The type is chosen from the text: "-12" becomes an int, "true" or "false" a boolean,
            // and anything else a String. A digit run beyond int range still matches the pattern,
            // and parseInt then throws NumberFormatException.
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }

        List<String> chain = new ArrayList<>();
        Activity screen = null;
        // At most ten activities are followed, so screens that keep starting one another cannot
        // loop forever. The loop also stops as soon as an activity starts nothing.
        for (int step = 0; intent != null && step < 10; step++) {
            // The class must be on the test classpath and extend Activity; otherwise
            // ClassNotFoundException or ClassCastException ends the run.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            chain.add(type.getSimpleName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Ten simulated seconds let delayed posts, such as timers on a splash screen, fire
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are implicit ones aimed outside the app. They are
            // recorded in the chain and skipped, and only an explicit intent is followed.
            while (intent != null && intent.getComponent() == null) {
                chain.add("(outside the app: " + intent.getAction() + ")");
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }

        // screen cannot be null here: the first intent is never null after the checks above, so
        // the loop body runs at least once.
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the @Config screen
        // qualifiers. Native graphics mode makes draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the final activity's simple name, so another run ending on the
        // same screen overwrites it. The target directory must already exist, or FileOutputStream
        // throws.
        File png = new File("target/screen-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Activities: " + String.join(" -> ", chain));
        System.out.println("Screen saved: " + png.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView text in view order; subclasses
     * of TextView such as buttons are printed too. A view that is not shown ends the walk for its
     * whole subtree, since isShown() is also false for descendants of a hidden parent.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
