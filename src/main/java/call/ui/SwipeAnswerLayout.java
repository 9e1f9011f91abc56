/*
 * Lays out the incoming-call swipe area: a centered knob strip with an answer hint at the top and
 * a reject hint at the bottom. Hint text views are made by createHint, and the knob gets a
 * SwipeHintBinding holding this layout and both hints' params so it can swap the hints while
 * dragging. setItfAddCall passes the answer and reject listener through to the knob.
 */
package call.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import callerid.SlideListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import widgets.CallInfoText;

public final class SwipeAnswerLayout extends RelativeLayout {

    public SwipeKnobView swipeKnob;
    public CallInfoText answerHint;
    public CallInfoText rejectHint;

    public SwipeAnswerLayout(Context context) {
        super(context);

        swipeKnob = new SwipeKnobView(getContext());
        swipeKnob.setId(123321);
        // The knob strip is 16.7% of screen width, 180 px on 1080, and the full height of this
        // layout; each hint sits a quarter of that, 45 px, from its edge.
        int width = (int) (16.7 * getResources().getDisplayMetrics().widthPixels / 100);
        LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(swipeKnob, lp);

        String answerText = getResources().getString(R.string.swipe_up_to_answer);
        answerHint = createHint(answerText);
        LayoutParams lpAnswer = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpAnswer.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpAnswer.setMargins(0, width / 4, 0, 0);
        addView(answerHint, lpAnswer);


        String rejectText = getResources().getString(R.string.swipe_down_to_reject);
        rejectHint = createHint(rejectText);
        LayoutParams lpReject = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpReject.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpReject.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpReject.setMargins(0, 0, 0, width / 4);
        addView(rejectHint, lpReject);

        swipeKnob.setOnSwipeListener(new SwipeHintBinding(this, lpAnswer, lpReject));
    }

    /**
     * Makes a small, slightly faded white hint line; SwipeKnobView also calls it to create the
     * replacement hints.
     */
    public final CallInfoText createHint(String answerText) {
        CallInfoText text = new CallInfoText(getContext());
        text.setTextColor(Color.WHITE);
        text.setAlpha(0.8f);
        text.setText(answerText);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        return text;
    }


    public void setItfAddCall(SlideListener swipeListener) {
        swipeKnob.setItfAddCall(swipeListener);
    }
}
