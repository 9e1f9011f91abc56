/*
 * Hides a floating action button once a nested scroll view is scrolled to the end of its content,
 * and shows it again when content extends below the visible area.
 */
package app.home;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NestedScrollView scrollView;
    public final FloatingActionButton fab;

    public FabScrollListener(NestedScrollView scrollView, FloatingActionButton fab) {
        this.scrollView = scrollView;
        this.fab = fab;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrolledY, int oldScrollX, int oldScrollY) {
        View child = view.getChildAt(0);
        // This is the bottom of the viewport in content coordinates. For example, 900 + 600 =
        // 1500, so a child bottom of 1500 or less means the end is in view.
        int visibleBottom = scrolledY + this.scrollView.getHeight();
        if (child.getBottom() <= visibleBottom) {
            // A null fab is tolerated, and visibility changes only when it differs, so repeated
            // scroll events do nothing extra.
            if (fab != null && fab.getVisibility() == View.VISIBLE) {
                fab.setVisibility(View.GONE);
            }
        } else if (fab != null && fab.getVisibility() == View.GONE) {
            fab.setVisibility(View.VISIBLE);
        }
    }
}
