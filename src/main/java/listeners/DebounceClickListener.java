package listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that takes one click per interval: a second tap within the interval of the last
 * one taken is dropped, so a double tap opens a screen once.
 */
public abstract class DebounceClickListener implements View.OnClickListener {
    public final long interval;
    public long lastClickTime = 0L;

    public DebounceClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(view);
    }
}
