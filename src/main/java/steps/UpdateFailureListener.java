package steps;

import com.google.android.play.core.tasks.OnFailureListener;

import app.ads.AdCompletionListener;

/**
 * An update check that fails does not hold the app up.
 */
public final class UpdateFailureListener implements OnFailureListener {
    public final AdCompletionListener next;

    public UpdateFailureListener(AdCompletionListener next) {
        this.next = next;
    }

    @Override
    public void onFailure(Exception e) {
        next.onComplete();
    }
}
