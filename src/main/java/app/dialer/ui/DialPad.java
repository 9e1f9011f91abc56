/*
 * Builds a phone keypad of four three-key rows plus an erase button between two thin white rules,
 * and reports each press to a KeypadListener as a string. addKey stores each key's value in its
 * view id as digit + 60, with -1 for star and -2 for hash, and onClick decodes it by subtracting
 * 60. The erase icon reports the string "erase" through EraseClickListener. The listener is set
 * with setPadGalaxyResult and must be set before any press, since neither path checks it for null.
 */
package app.dialer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.KeypadListener;
import dialer.DialerIntentHelper;
import widgets.CallInfoText;

public final class DialPad extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setPadGalaxyResult is called; onClick and EraseClickListener use it directly.
     */
    public KeypadListener inputListener;

    /**
     * Appends a centred horizontal row with weight sum 4 to this pad and returns it for addKey.
     * Each weight-1 key gets a quarter of the row's spare width.
     */
    public final LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setWeightSum(4.0F);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        return row;
    }

    /**
     * Adds a clickable key cell for digit to row. -2 shows "#", -1 shows "*", and any other value
     * shows its number with letters in small type beneath. The view ids range from 58 (hash)
     * through 59 (star) and 60 (zero) to 69 (nine); digit 5, for example, gets id 65.
     */
    public final void addKey(LinearLayout row, int digit, String letters) {
        LinearLayout digitLayout = new LinearLayout(getContext());
        digitLayout.setBackgroundResource(R.drawable.sel_tran);
        digitLayout.setOnClickListener(this);
        digitLayout.setOrientation(LinearLayout.VERTICAL);
        digitLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Key views carry their digit offset by 60 as the view id.
        digitLayout.setId(digit + 60);
        row.addView(digitLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));

        TextView digitView = new BoldText(getContext());
        digitView.setTextColor(Color.WHITE);
        digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
        digitLayout.addView(digitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        switch (digit) {
            case -2: {
                digitView.setText("#");
                break;
            }

            case -1: {
                digitView.setText("*");
                break;
            }

            default: {
                // Concatenating with "" turns the int into its decimal text.
                digitView.setText(digit + "");

                CallInfoText letterView = new CallInfoText(getContext());
                letterView.setText(letters);
                letterView.setTextColor(Color.WHITE);
                letterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A negative top margin of 8dp pulls the letters up under the digit, with 5dp of
                // space below.
                lp.setMargins(0, -DialerIntentHelper.dpToPx(getContext(), 8), 0, DialerIntentHelper.dpToPx(getContext(), 5));
                digitLayout.addView(letterView, lp);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Reverses the id offset: id 58 gives -2, so "#" is sent, and id 65 gives 5, so "5" is
        // sent. Every value other than -1 and -2 is sent as its decimal text.
        switch (v.getId() - 60) {
            case -1: {
                this.inputListener.onKeyPressed("*");
                break;
            }
            case -2: {
                this.inputListener.onKeyPressed("#");
                break;
            }
            default: {
                this.inputListener.onKeyPressed(v.getId() - 60 + "");
                break;
            }
        }
    }

    public DialPad(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        // A 2dp white rule inset 25dp on each side, with 5dp below it, marks the top of the pad.
        View top = new View(getContext());
        top.setBackgroundColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DialerIntentHelper.dpToPx(getContext(), 2));
        lp.setMargins(DialerIntentHelper.dpToPx(getContext(), 25), 0, DialerIntentHelper.dpToPx(getContext(), 25), DialerIntentHelper.dpToPx(getContext(), 5));
        addView(top, lp);

        LinearLayout row1 = addRow();
        // Key 1 passes empty letters but still gets an empty letter view, because only -1 and -2
        // skip it.
        addKey(row1, 1, "");
        addKey(row1, 2, "ABC");
        addKey(row1, 3, "DEF");

        LinearLayout row2 = addRow();
        addKey(row2, 4, "GHI");
        addKey(row2, 5, "JKL");
        addKey(row2, 6, "MNO");

        LinearLayout row3 = addRow();
        addKey(row3, 7, "PQRS");
        addKey(row3, 8, "TUV");
        addKey(row3, 9, "WXYZ");

        LinearLayout row4 = addRow();
        // The letters passed for -1 and -2 are never shown, since those cases create no letter
        // view. The "+" passed for 0 is shown.
        addKey(row4, -1, "*");
        addKey(row4, 0, "+");
        addKey(row4, -2, "#");

        // The erase cell is appended to row4 after "#", so it sits at the end of the last row. It
        // wraps its content and has no weight.
        LinearLayout eraseLayout = new LinearLayout(getContext());
        eraseLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        eraseLayout.setOrientation(LinearLayout.HORIZONTAL);
        eraseLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView erase = new ImageView(getContext());
        erase.setImageResource(R.drawable.delete);
        // Erase uses its own listener object, so its press never goes through onClick's id
        // decoding.
        erase.setOnClickListener(new EraseClickListener(this));
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        eraseLayout.addView(erase, lp1);
        row4.addView(eraseLayout);

        View bottom = new View(getContext());
        bottom.setBackgroundColor(Color.WHITE);
        LayoutParams lpb = new LayoutParams(LayoutParams.MATCH_PARENT, DialerIntentHelper.dpToPx(getContext(), 2));
        lpb.setMargins(DialerIntentHelper.dpToPx(getContext(), 25), 0, DialerIntentHelper.dpToPx(getContext(), 25), 0);
        addView(bottom, lpb);
    }

    public void setPadGalaxyResult(KeypadListener inputListener) {
        this.inputListener = inputListener;
    }
}
