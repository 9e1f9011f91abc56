/*
 * At animation start, fades children v and w of the bar's SnackbarContentLayout from transparent
 * to opaque, and at animation end calls bar.d(). The fade lasts bar.a milliseconds, uses layout.x
 * as interpolator, and starts after a delay of bar.c - bar.a. w is faded only when it is VISIBLE.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.bar;
        int totalDuration = bar.c;
        int fadeDuration = bar.a;
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.j;
        layout.v.setAlpha(0.0F);
        long duration = fadeDuration;
        TimeInterpolator interpolator = layout.x;
        // fade in at the end of the total duration
        long startDelay = totalDuration - fadeDuration;
        // With bar.c = 250 and bar.a = 180, the fade waits 70 ms, runs for 180 ms and completes at
        // 250 ms.
        layout.v.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
        if (layout.w.getVisibility() == View.VISIBLE) {
            layout.w.setAlpha(0.0F);
            layout.w.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.d();
    }
}
