/*
 * At animation start, fades children v and w of the bar's SnackbarContentLayout from opaque to
 * transparent, and at animation end calls bar.c(). Both fades last bar.b milliseconds, use
 * layout.x as interpolator and have no start delay. w fades only when it is VISIBLE, so a hidden w
 * keeps its alpha.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarHideListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.c();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.bar;
        int fadeDuration = bar.b;
        // bar.j must be a SnackbarContentLayout, or this cast throws before any fade starts.
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.j;
        layout.v.setAlpha(1.0F);
        long duration = fadeDuration;
        TimeInterpolator interpolator = layout.x;
        long startDelay = 0;
        layout.v.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
        if (layout.w.getVisibility() == View.VISIBLE) {
            layout.w.setAlpha(1.0F);
            layout.w.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
        }
    }
}
