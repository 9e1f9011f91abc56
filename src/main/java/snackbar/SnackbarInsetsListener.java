/*
 * Insets listener that copies three values from the received insets into bar.m, bar.n and bar.o,
 * calls bar.f(), and returns the same insets object it received.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import q0.u0_2;
import q0.v_2;

public final class SnackbarInsetsListener implements v_2 {

    public final BaseTransientBottomBar bar;

    public SnackbarInsetsListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final u0_2 a(View view, u0_2 insets) {
        this.bar.m = insets.b();
        this.bar.n = insets.c();
        this.bar.o = insets.d();
        this.bar.f();
        return insets;
    }
}
