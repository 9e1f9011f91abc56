/*
 * Builds a phone keypad of four rows: 1-2-3, 4-5-6, 7-8-9 and *-0-#. Each key is a clickable
 * layout whose view id encodes its key. onClick decodes the id back into the key string and passes
 * it to the listener, which must be set through setItfPadResult before any key is pressed. addRow
 * must be called before addDigitButton, because the buttons go into the row it returns.
 */
package app.call.ui;

import dialer.DialerIntentHelper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.KeypadListener;

public final class KeypadView extends LinearLayout implements View.OnClickListener {
    /**
     * digit is 0-9, or -1 for * and -2 for #. Any other negative value gives a key with no label.
     */
    public final void addDigitButton(LinearLayout row, int digit) {
        LinearLayout key = new LinearLayout(getContext());
        key.setOnClickListener(this);
        key.setOrientation(VERTICAL);
        key.setGravity(Gravity.CENTER_HORIZONTAL);
        // The id encodes the key: digit 7 gives 67, * (-1) gives 59 and # (-2) gives 58. onClick
        // reverses this mapping.
        key.setId(60 + digit);
        int padding = DialerIntentHelper.dpToPx(getContext(), 3);
        key.setPadding(padding, padding, padding, padding);
        row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        BoldText label = new BoldText(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        label.setTextColor(Color.WHITE);
        if (digit == -1) {
            label.setText("*");
        } else if (digit == -2) {
            label.setText("#");
        } else if (digit >= 0) {
            label.setText(String.valueOf(digit));
        }
        // sel_tran is the same selector background used by the call control buttons.
        key.setBackgroundResource(R.drawable.sel_tran);
        key.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        // The three weight-1 keys fill three quarters of the row's width, each getting a quarter.
        // Centre gravity spreads the spare quarter evenly on both sides.
        row.setWeightSum(4.0f);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on the pad itself are ignored. Only key views are handled.
        if (view != this) {
            switch (view.getId()) {
                case 57:
                    // GONE releases the pad's layout space, unlike the INVISIBLE used when the
                    // call screen hides it.
                    setVisibility(GONE);
                    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
                    return;
                case 58:
                    this.listener.onKeyPressed("#");
                    return;
                case 59:
                    this.listener.onKeyPressed("*");
                    return;
                default:
                    // Digit keys decode by subtracting 60, e.g. id 65 gives "5".
                    this.listener.onKeyPressed(String.valueOf(view.getId() - 60));
                    return;
            }
        }
    }

    public KeypadView(Context context) {
        super(context);

        // Keypad layout: a vertical stack of horizontal rows
        setOrientation(VERTICAL);

        // Row 1: digits 1 2 3
        LinearLayout row = addRow();
        addDigitButton(row, 1);
        addDigitButton(row, 2);
        addDigitButton(row, 3);

        // Row 2: digits 4 5 6
        row = addRow();
        addDigitButton(row, 4);
        addDigitButton(row, 5);
        addDigitButton(row, 6);

        // Row 3: digits 7 8 9
        row = addRow();
        addDigitButton(row, 7);
        addDigitButton(row, 8);
        addDigitButton(row, 9);

        // Row 4: symbols * 0 #
        row = addRow();
        addDigitButton(row, -1);
        addDigitButton(row, 0);
        addDigitButton(row, -2);

    }

    /**
     * Receives each key as a one-character string. It is not checked for null before use.
     */
    public KeypadListener listener;

    public void setItfPadResult(KeypadListener listener) {
        this.listener = listener;
    }

}
