/*
 * Builds a twelve-key phone keypad, plus a hide button and an erase key, as views created in code,
 * and turns each click into an appendDigit call on its listener. Each key's view id is its DIAL_
 * constant, so onClick recovers the pressed key from view.getId(), and a digit is that id minus
 * DIAL_0. Key 5 hangs from an invisible center mark, and every other key is placed relative to key
 * 5 or key 0, so the grid grows outward from the middle. Clicks are dropped until setPadResult
 * supplies a listener.
 */
package callscreen;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dialer.DialerIntentHelper;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import widgets.ActionButton;

public final class DialpadView extends RelativeLayout implements View.OnClickListener {
    /**
     * Declares no methods. onClick reaches appendDigit by casting the listener to CallDialpadView,
     * so this interface only marks the listener's type.
     */
    public interface DialpadListener {
    }

    /**
     * Null until setPadResult runs, and onClick ignores every click while it is null.
     */
    public DialpadListener listener;

    public DialpadView(Context context) {
        super(context);

        // Keys are a sixth of the screen width, smaller than the fifth used in CallDialpadView. At
        // 1080 px buttonSize is 180, hGap is 77 and vGap is 46.
        final int buttonSize = getResources().getDisplayMetrics().widthPixels / 6;

        final int hGap = (int) (getResources().getDisplayMetrics().widthPixels * 7.2F / 100F);
        final int vGap = (int) (getResources().getDisplayMetrics().widthPixels * 4.3F / 100F);

        // An invisible vGap square in the middle with id 1. Key 5 aligns to its bottom edge, so
        // moving this mark moves the whole grid.
        final View vCenter = new View(getContext());
        vCenter.setId(1);
        final LayoutParams params2 = new LayoutParams(vGap, vGap);
        params2.addRule(CENTER_IN_PARENT);
        addView(vCenter, params2);

        // Key 5
        final ImageView keyFiveView = createKeyView(DialpadView.DIAL_5);
        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_BOTTOM, vCenter.getId());
        // Key 5 is the only digit key with margins, hGap at each side and vGap above and below.
        // The relative rules of its neighbours measure from it, so these margins set the gaps
        // between columns and rows.
        params.setMargins(hGap, vGap, hGap, vGap);
        addView(keyFiveView, params);

        // Key 2
        final ImageView keyTwoView = createKeyView(DialpadView.DIAL_2);
        // The top row: keys 2, 1 and 3 are each placed ABOVE key 5, with 1 and 3 to its sides.
        LayoutParams params3 = new LayoutParams(buttonSize, buttonSize);
        params3.addRule(CENTER_HORIZONTAL);
        params3.addRule(ABOVE, keyFiveView.getId());
        addView(keyTwoView, params3);

        // Key 1
        final ImageView keyOneView = createKeyView(DialpadView.DIAL_1);
        LayoutParams params4 = new LayoutParams(buttonSize, buttonSize);
        params4.addRule(START_OF, keyFiveView.getId());
        params4.addRule(ABOVE, keyFiveView.getId());
        addView(keyOneView, params4);

        // Key 3
        final ImageView keyThreeView = createKeyView(DialpadView.DIAL_3);
        LayoutParams params5 = new LayoutParams(buttonSize, buttonSize);
        params5.addRule(RIGHT_OF, keyFiveView.getId());
        params5.addRule(ABOVE, keyFiveView.getId());
        addView(keyThreeView, params5);

        // Key 4
        final ImageView keyFourView = createKeyView(DialpadView.DIAL_4);
        // The second row: keys 4 and 6 align to key 5's top, one on each side of it.
        LayoutParams params6 = new LayoutParams(buttonSize, buttonSize);
        params6.addRule(LEFT_OF, keyFiveView.getId());
        params6.addRule(ALIGN_TOP, keyFiveView.getId());
        addView(keyFourView, params6);

        // Key 6
        final ImageView keySixView = createKeyView(DialpadView.DIAL_6);
        LayoutParams params7 = new LayoutParams(buttonSize, buttonSize);
        params7.addRule(RIGHT_OF, keyFiveView.getId());
        params7.addRule(ALIGN_TOP, keyFiveView.getId());
        addView(keySixView, params7);

        // Key 8
        final View keyEightView = createKeyView(DialpadView.DIAL_8);
        // The third row: keys 7, 8 and 9 are each placed BELOW key 5.
        LayoutParams params9 = new LayoutParams(buttonSize, buttonSize);
        params9.addRule(CENTER_HORIZONTAL);
        params9.addRule(BELOW, keyFiveView.getId());
        addView(keyEightView, params9);

        // Key 7
        final ImageView keySevenView = createKeyView(DialpadView.DIAL_7);
        LayoutParams params10 = new LayoutParams(buttonSize, buttonSize);
        params10.addRule(LEFT_OF, keyFiveView.getId());
        params10.addRule(BELOW, keyFiveView.getId());
        addView(keySevenView, params10);

        // Key 9
        final ImageView keyNineView = createKeyView(DialpadView.DIAL_9);
        LayoutParams params11 = new LayoutParams(buttonSize, buttonSize);
        params11.addRule(RIGHT_OF, keyFiveView.getId());
        params11.addRule(BELOW, keyFiveView.getId());
        addView(keyNineView, params11);

        // Key 0 sits below key 8 with its own vGap above and below. Star and hash align to its
        // top, which makes them a fourth row.
        final View keyZeroView = createKeyView(DialpadView.DIAL_0);
        LayoutParams params12 = new LayoutParams(buttonSize, buttonSize);
        params12.addRule(CENTER_HORIZONTAL);
        params12.addRule(BELOW, keyEightView.getId());
        params12.setMargins(0, vGap, 0, vGap);
        addView(keyZeroView, params12);

        final ImageView keyStarView = createKeyView(DialpadView.DIAL_STAR);
        LayoutParams params13 = new LayoutParams(buttonSize, buttonSize);
        params13.addRule(LEFT_OF, keyFiveView.getId());
        params13.addRule(ALIGN_TOP, keyZeroView.getId());
        addView(keyStarView, params13);

        final ImageView keyHashView = createKeyView(DialpadView.DIAL_HASH);
        LayoutParams params14 = new LayoutParams(buttonSize, buttonSize);
        params14.addRule(RIGHT_OF, keyFiveView.getId());
        params14.addRule(ALIGN_TOP, keyZeroView.getId());
        addView(keyHashView, params14);

        // Holds the hide button and the erase key in a row under key 0.
        final RelativeLayout bottomContainer = new RelativeLayout(getContext());
        LayoutParams params15 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params15.addRule(BELOW, keyZeroView.getId());
        addView(bottomContainer, params15);

        final ActionButton hideButton = new ActionButton(getContext());
        // onClick matches this button by id HIDE (72). It is not made by createKeyView, so it gets
        // no key drawable and no key background.
        hideButton.setId(HIDE);
        hideButton.setOnClickListener(this);
        hideButton.setText(getResources().getString(R.string.hide));
        hideButton.setTextColor(Color.WHITE);
        hideButton.setTextSize(13F);
        hideButton.setGravity(Gravity.CENTER);
        LayoutParams params16 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params16.addRule(CENTER_HORIZONTAL);
        params16.setMargins(0, 15, 0, 0);
        bottomContainer.addView(hideButton, params16);

        // Made by createKeyView, so it has id DIAL_ERASE and this click listener. It sits in
        // bottomContainer right of hideButton, with a left margin of vGap + 85 (131 px at 1080 px)
        // and a -30 px top margin that raises it.
        final ImageView eraseView = createKeyView(DialpadView.DIAL_ERASE);
        LayoutParams params17 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params17.addRule(RIGHT_OF, hideButton.getId());
        params17.addRule(ALIGN_END);
        params17.setMargins(vGap + 85, -30, 0, 0);
        bottomContainer.addView(eraseView, params17);
    }

    /**
     * View ids, not key codes. DIAL_0 to DIAL_9 are consecutive, so a digit is its id minus
     * DIAL_0, while STAR, HASH, HIDE and ERASE are matched by name in onClick. None of these may
     * equal the center mark's id 1, which the layout rules look up.
     */
    static final int DIAL_0 = 60;
    static final int DIAL_1 = 61;
    static final int DIAL_2 = 62;
    static final int DIAL_3 = 63;
    static final int DIAL_4 = 64;
    static final int DIAL_5 = 65;
    static final int DIAL_6 = 66;
    static final int DIAL_7 = 67;
    static final int DIAL_8 = 68;
    static final int DIAL_9 = 69;
    static final int DIAL_STAR = 70;
    static final int DIAL_HASH = 71;
    static final int HIDE = 72;
    static final int DIAL_ERASE = 73;

    // 뷰 생성함수---------------------------------------------------------------------------------------------------------
    public final ImageView createKeyView(int id) {
        final ImageView keyView = new ImageView(getContext());
        switch (id) {
            case DIAL_0:
                keyView.setImageResource(R.drawable.num0);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_1:
                keyView.setImageResource(R.drawable.num1);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_2:
                keyView.setImageResource(R.drawable.num2);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_3:
                keyView.setImageResource(R.drawable.num3);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_4:
                keyView.setImageResource(R.drawable.num4);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_5:
                keyView.setImageResource(R.drawable.num5);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_6:
                keyView.setImageResource(R.drawable.num6);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_7:
                keyView.setImageResource(R.drawable.num7);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_8:
                keyView.setImageResource(R.drawable.num8);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_9:
                keyView.setImageResource(R.drawable.num9);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_STAR:
                keyView.setImageResource(R.drawable.num_star);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_HASH:
                keyView.setImageResource(R.drawable.num_th);
                keyView.setBackground(CallActionPanel.createButtonBackground(getContext()));
                break;

            case DIAL_ERASE:
                keyView.setImageResource(R.drawable.delete);
                break;
        }
        // 15 dp of padding on every side, converted to pixels by display density (30 px at density
        // 2.0). This shrinks the drawable inside the fixed key size.
        int dp15 = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        keyView.setPadding(dp15, dp15, dp15, dp15);//크기조절

        // Setting the id here is what lets onClick switch on view.getId(), and it is also what the
        // layout rules use to place other keys relative to this one.
        keyView.setId(id);
        keyView.setOnClickListener(this);
        return keyView;
    }

    // 버튼 결과 정보--------------------------------
    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // Each branch casts the listener to CallDialpadView, so the listener must be one.
            switch (view.getId()) {
                case DialpadView.DIAL_STAR:
                    ((CallDialpadView) listener).appendDigit("*", false);
                    break;

                case DialpadView.DIAL_HASH:
                    ((CallDialpadView) listener).appendDigit("#", false);
                    break;

                // Hide sends an empty key with isHideButton set to true. Erase sends the word
                // "erase", which appendDigit checks for.
                case DialpadView.HIDE:
                    ((CallDialpadView) listener).appendDigit("", true);
                    break;

                case DialpadView.DIAL_ERASE:
                    ((CallDialpadView) listener).appendDigit("erase", false);
                    break;

                // Only digit keys reach this case: id minus DIAL_0 gives the digit. For example
                // DIAL_7 is 67, and 67 - 60 = 7, which is sent as "7".
                default:
                    ((CallDialpadView) listener).appendDigit((view.getId() - DIAL_0) + "", false);
                    break;
            }
        }
    }

    /**
     * CallDialpadView's constructor calls this with itself. A later call replaces the earlier
     * listener.
     */
    public void setPadResult(DialpadListener listener) {
        this.listener = listener;
    }
}
