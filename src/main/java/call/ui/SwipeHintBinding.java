/*
 * Carries the swipe layout and the answer and reject hint params that SwipeKnobView.onDraw reads
 * to replace a hint in place.
 */
package call.ui;

import android.widget.RelativeLayout;

public final class SwipeHintBinding implements SwipeKnobView.SwipeListener {
    public final SwipeAnswerLayout layout;
    public final RelativeLayout.LayoutParams answerParams;
    public final RelativeLayout.LayoutParams rejectParams;

    public SwipeHintBinding(SwipeAnswerLayout layout, RelativeLayout.LayoutParams answerParams, RelativeLayout.LayoutParams rejectParams) {
        this.layout = layout;
        this.answerParams = answerParams;
        this.rejectParams = rejectParams;
    }
}
