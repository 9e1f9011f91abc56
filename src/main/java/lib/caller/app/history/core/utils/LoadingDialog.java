/*
 * Builds a plain Dialog in code, with a horizontal row of progress bar, image and message. The
 * setters return this so that calls can chain before show. dismiss closes the same dialog.
 */
package lib.caller.app.history.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A waiting dialog: a spinner, or an image when one is set, beside a message. */
public final class LoadingDialog {
    public final Dialog dialog;
    public final ImageView image;
    public final TextView message;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        // These paddings are raw pixels, not dp, so they appear smaller on denser screens.
        content.setPadding(48, 48, 48, 48);
        image = new ImageView(activity);
        // The image stays hidden until setImage gets a non-zero id.
        image.setVisibility(View.GONE);
        message = new TextView(activity);
        message.setPadding(32, 0, 0, 0);
        content.addView(new ProgressBar(activity));
        content.addView(image);
        content.addView(message);
        dialog.setContentView(content);
    }

    public LoadingDialog setImage(int resource) {
        // Resource 0 hides the image and keeps its old drawable. Any other id shows the image and
        // loads that resource.
        image.setVisibility(resource == 0 ? View.GONE : View.VISIBLE);
        if (resource != 0) {
            image.setImageResource(resource);
        }
        return this;
    }

    public LoadingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public LoadingDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    /**
     * false stops the back key from closing the dialog.
     */
    public LoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
