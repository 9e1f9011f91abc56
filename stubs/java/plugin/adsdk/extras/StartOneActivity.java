package plugin.adsdk.extras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.AdHostActivity;

/**
 * Stand-in for the ad plugin's start screens, which this version doesn't ship: it goes straight
 * on to the screen the splash handed it (the "intent" extra).
 */
public class StartOneActivity extends AdHostActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launch(this);
    }

    public final void launchIntent(Intent intent) {
        startActivity(intent);
        finish();
    }

    public static void launch(Activity activity) {
        Intent next = activity.getIntent().getParcelableExtra(codec.StringCodec.decode(6771284505746764883L));
        if (next != null) {
            activity.startActivity(next);
        }
        activity.finish();
    }
}
