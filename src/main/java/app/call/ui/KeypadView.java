package app.call.ui;

import dialer.DialerIntentHelper;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.NameListener;

/**
 * Dial pad of four rows (1-3, 4-6, 7-9, then * 0 #) that reports each key press to the listener as
 * a one-character string.
 */
public final class KeypadView extends LinearLayout implements View.OnClickListener {
    /**
     * i is a digit 0-9, or -1 for * and -2 for #. Any other negative value gives a key with no
     * label.
     */
    public final void addDigitButton(LinearLayout linearLayout, int i) {
        int i2 = i;
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOnClickListener(this);
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(1);
        // The id encodes the key and onClick decodes it. Digits get 60-69, * gets 59 and # gets
        // 58, so the offset and the switch cases must change together.
        linearLayout2.setId(60 + i2);
        int c = DialerIntentHelper.dpToPx(getContext(), 3);
        linearLayout2.setPadding(c, c, c, c);
        // Width 0 with weight 1 inside a row whose weightSum is 4 gives each key a quarter of the
        // row; the three keys together fill three quarters, centred.
        linearLayout.addView(linearLayout2, new LayoutParams(0, -2, 1.0f));
        BoldText boldText = new BoldText(getContext());
        boldText.setTextSize(2, 22.0f);
        boldText.setTextColor(-1);
        if (i2 == -1) {
            boldText.setText("*");
        } else if (i2 == -2) {
            boldText.setText("#");
        } else if (i2 >= 0) {
            boldText.setText(String.valueOf(i));
        }
        linearLayout2.setBackgroundResource(R.drawable.sel_tran);
        linearLayout2.addView(boldText, new LayoutParams(-2, -2));
    }

    public final LinearLayout addRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(0);
        linearLayout.setGravity(17);
        linearLayout.setWeightSum(4.0f);
        addView(linearLayout, new LayoutParams(-1, -2));
        return linearLayout;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on the pad itself carry none of the key ids, so they are ignored.
        if (view != this) {
            switch (view.getId()) {
                case 57:
                    setVisibility(8);
                    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
                    return;
                case 58:
                    this.listener.onNameSelected("#");
                    return;
                case 59:
                    this.listener.onNameSelected("*");
                    return;
                default:
                    // Digit keys: for example id 67 minus 60 gives "7".
                    this.listener.onNameSelected(String.valueOf(view.getId() - 60));
                    return;
            }
        }
    }

    public KeypadView(Context context) {
        // Fetch context and screen metrics
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;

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

    public NameListener listener;

    /**
     * Must be set before the first key press, because onClick calls the listener without a null
     * check.
     */
    public void setItfPadResult(NameListener listener) {
        this.listener = listener;
    }

}
