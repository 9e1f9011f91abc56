/*
 * Builds a white dial pad of five rows: digits 1–9, then star, zero and hash, then a hide key
 * under the hash column. Each key's view id encodes its value, and onClick decodes the id back to
 * a key string for the KeypadListener, or hides the pad with a slide-down animation for the hide
 * key. InCallView shows the pad and receives the keys to send as tones.
 */
package call.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialer.DialerIntentHelper;
import callerid.KeypadListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class KeypadView extends LinearLayout implements View.OnClickListener {

    public KeypadView(Context context) {
        super(context);

        // Listening on the pad itself makes it clickable, so taps on its background are taken here
        // and ignored rather than reaching the views beneath.
        setOnClickListener(this);
        setBackgroundColor(Color.WHITE);

        // height is 16.7% of screen width, 180 px on 1080, giving 90 px top padding and 225 px
        // bottom padding.
        int height = (int) (16.7 * getResources().getDisplayMetrics().widthPixels / 100);
        setPadding(0, height / 2, 0, height * 5 / 4);
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout row1 = addRow();
        addKey(row1, 1);
        addKey(row1, 2);
        addKey(row1, 3);

        LinearLayout row2 = addRow();
        addKey(row2, 4);
        addKey(row2, 5);
        addKey(row2, 6);

        LinearLayout row3 = addRow();
        addKey(row3, 7);
        addKey(row3, 8);
        addKey(row3, 9);

        LinearLayout row4 = addRow();
        addKey(row4, -1);
        addKey(row4, 0);
        addKey(row4, -2);

        LinearLayout row5 = addRow();
        // A weight-2 spacer ahead of the weight-1 hide key puts the hide key in the third column,
        // under the hash key.
        row5.addView(new View(getContext()), new LayoutParams(0, height, 2));
        addKey(row5, -3);
    }

    /**
     * Adds one weight-1 key frame to row; negative keys are special: -1 is star, -2 is hash, and
     * any other negative value becomes the hide key, which is taller, smaller-texted and has no
     * press background.
     */
    public final void addKey(LinearLayout row, int key) {
        LinearLayout frame = new LinearLayout(getContext());
        frame.setOnClickListener(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setGravity(Gravity.CENTER_HORIZONTAL);
        // the view id is the key value shifted by 60; onClick shifts it back
        frame.setId(key + 60);
        int padding = DialerIntentHelper.dpToPx(getContext(), 3);
        frame.setPadding(padding, padding, padding, padding);

        row.addView(frame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView textView = new BoldText(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(Color.BLACK);

        if (key == -1)
            textView.setText("*");
        else if (key == -2)
            textView.setText("#");
        else if (key < 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setText(getResources().getString(R.string.hide));
            textView.setGravity(Gravity.CENTER);
            frame.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (16.7 * getResources().getDisplayMetrics().widthPixels / 100)));
            return;
        } else
            textView.setText("" + key);

        frame.setBackgroundResource(R.drawable.sel_tran);

        frame.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public final LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        // Three weight-1 keys in a weight sum of 4 fill three quarters of the row, centered by the
        // row's gravity.
        row.setWeightSum(4);
        addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return row;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the pad's own background are swallowed here.
        if (v == this) {
            return;
        }

        if (v.getId() == 59) {
            padListener.onKeyPressed("*");
        } else if (v.getId() == 58) {
            padListener.onKeyPressed("#");
        } else if (v.getId() == 57) {
            setVisibility(View.GONE);
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.anim_down);
            startAnimation(slide);
        } else {
            // Any other id is a digit: id 65 becomes "5". padListener must be set before a key is
            // pressed.
            padListener.onKeyPressed((v.getId() - 60) + "");
        }
    }


    public void setItfPadResult(KeypadListener padListener) {
        this.padListener = padListener;
    }

    public KeypadListener padListener;

}
