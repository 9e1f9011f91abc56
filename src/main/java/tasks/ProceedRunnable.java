package tasks;

import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.LanguageActivity;

/**
 * Ends the language screen's short loading: the list replaces the progress bar (kind 1, the only
 * kind posted).
 */
public final class ProceedRunnable implements Runnable {
    public final LanguageActivity activity;
    public final int kind;

    public ProceedRunnable(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
