/*
 * Accessibility delegate for a BaseTransientBottomBar. g handles action 1048576 by calling bar.a()
 * and returning true, and passes every other action to super.g. d fills the node info through
 * this.a, then adds that same action and calls info.i(true).
 */
package snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import q0.a_2;
import r0.f_2;

public final class SnackbarAccessibilityDelegate extends a_2 {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final boolean g(View view, int action, Bundle bundle) {
        if (action != 1048576) {
            return super.g(view, action, bundle);
        }
        this.bar.a();
        return true;
    }

    @Override
    public final void d(View view, f_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(view, info.a);
        info.a(1048576);
        info.i(true);
    }
}
