package callbacks;

import android.content.Intent;

import com.miritro.getdetails.truecallerhistory.callerhistory.LanguageActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.MainActivity;

import app.ads.AdCompletionListener;

/**
 * After a language is chosen and the interstitial shown or skipped: the home screen opens afresh
 * (earlier screens above it close), so it is built in the new language.
 */
public final class InterstitialCallback implements AdCompletionListener {
    public final LanguageActivity activity;

    public InterstitialCallback(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Intent home = new Intent(activity, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }
}
