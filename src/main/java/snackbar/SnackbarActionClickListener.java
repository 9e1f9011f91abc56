/*
 * Click listener for a Snackbar action: it runs the supplied listener first and then calls
 * snackbar.b(1). If the supplied listener throws, b(1) is never reached.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final View.OnClickListener userListener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener userListener) {
        this.snackbar = snackbar;
        this.userListener = userListener;
    }


    @Override
    public final void onClick(View view) {
        // run the caller's code
        userListener.onClick(view);

        // hide the snackbar
        snackbar.b(1);
    }
}
