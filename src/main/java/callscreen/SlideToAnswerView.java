/*
 * Implements a slide-to-answer control: the user drags a thumb icon rightward from the left edge.
 * Released far enough, the thumb animates to the end and the listener's onConfirm is called;
 * otherwise it animates back. onTouchEvent sets the offset tx while dragging, and on release it
 * sets shouldAnswer and posts slideRunnable to the handler. Both change tx and then call
 * updateLayout, which shifts the background and icon by tx and swaps the hint text for another
 * background once the thumb leaves the start.
 */
package callscreen;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.SlideListener;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public final class SlideToAnswerView extends RelativeLayout
{

    /**
     * Set on release; decides which way slideRunnable moves the thumb.
     */
    public boolean shouldAnswer;
    public SlideListener listener;
    /**
     * A drag only counts when this lies inside the thumb, below thumbSize.
     */
    public int touchStartX;

    // Moves the slider step by step to the end (answer) or back to the start
    public final Runnable slideRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            // Each frame moves half the remaining distance to the full width, at least 20 px,
            // every 15 ms. For width 1080 and thumb 216 the end is 864. From tx 500 the thumb goes
            // to 790, then 935, which is clamped to 864 and confirms.
            if (shouldAnswer)
            {
                int width = getWidth();
                int current = tx;
                int step = (width - current) / 2;
                if ((tx = current + (step >= 20 ? step : 20)) < getWidth() - thumbSize)
                {
                    updateLayout();
                    handler.postDelayed(this, 15L);
                    return;
                }
                tx = getWidth() - thumbSize;
                updateLayout();
                if (listener == null)
                {
                    return;
                }
                // tx is reset after confirming without a relayout, so the thumb stays drawn at the
                // end until updateLayout next runs.
                listener.onConfirm();
                tx = 0;
                return;
            }
            // Returning halves tx each frame, with the same 20 px minimum step. From 300 it goes
            // to 150, 75, 38 and 18, then would drop below zero and snaps to 0.
            int current = tx;
            int step = current / 2;
            if ((tx = current - (step >= 20 ? step : 20)) <= 0)
            {
                tx = 0;
                updateLayout();
                return;
            }
            updateLayout();
            handler.postDelayed(this, 15L);
        }
    };

    /**
     * Current left offset of the thumb in pixels, kept between 0 and the width minus thumbSize.
     */
    public int tx = 0;
    public int thumbSize;
    public View backgroundView;
    public ShimmerTextView slideText;
    public ImageView iconView;
    public Handler handler;

    public SlideToAnswerView(Context context)
    {
        super(context);
        // The thumb is a fifth of the screen width and the icon padding is 5.6% of that: 216 and
        // 12 px on a 1080 px screen.
        int padding = (int) ((thumbSize = getResources().getDisplayMetrics().widthPixels / 5) * 5.6F / 100.0F);
        (backgroundView = new View(getContext())).setBackgroundResource(R.drawable.bg_view_no);
        addView(backgroundView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        (slideText = new ShimmerTextView(getContext())).setTextColor(Color.BLACK);
        slideText.setText(getResources().getString(R.string.slide_to_answer));
        slideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        // The hint shimmers; before the text view is set up, the start waits for its setup.
        new Shimmer().setDuration(2500L).setStartDelay(1000L).start(slideText);
        slideText.setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The left margin keeps the hint text clear of the thumb.
        params.setMargins(thumbSize, 0, 0, 0);
        addView(slideText, params);
        (iconView = new ImageView(getContext())).setPadding(padding, padding, padding, padding);
        iconView.setImageResource(R.drawable.ic_call_small);
        addView(iconView, new RelativeLayout.LayoutParams(thumbSize, thumbSize));
        // Bound to the constructing thread's Looper, so slideRunnable runs on that thread.
        handler = new Handler();
    }

    public final void updateLayout()
    {
        // The visibility checks make the swap happen only on the transition, not on every frame.
        if (tx == 0)
        {
            if (slideText.getVisibility() == GONE)
            {
                backgroundView.setBackgroundResource(R.drawable.bg_view_no);
                slideText.setVisibility(VISIBLE);
            }
        } else if (slideText.getVisibility() == VISIBLE)
        {
            backgroundView.setBackgroundResource(R.drawable.bg_view_y);
            slideText.setVisibility(GONE);
        }
        // Background and icon get the same left margin, so the track starts at the thumb and both
        // move together.
        ViewGroup.MarginLayoutParams backgroundParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.setMargins(tx, 0, 0, 0);
        backgroundView.setLayoutParams(backgroundParams);
        ViewGroup.MarginLayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        iconParams.setMargins(tx, 0, 0, 0);
        iconView.setLayoutParams(iconParams);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        // A new touch resets the thumb and cancels any running animation, so the animation and the
        // drag never both move tx.
        if (action == MotionEvent.ACTION_DOWN)
        {
            touchStartX = (int) event.getX();
            tx = 0;
            updateLayout();
            handler.removeCallbacks(slideRunnable);
        } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        {
            // Moves follow the finger from where it first touched, clamped to the track.
            if (action == MotionEvent.ACTION_MOVE && touchStartX < thumbSize)
            {
                int offset = (int) (event.getX() - touchStartX);
                tx = offset;
                if (offset < 0)
                {
                    tx = 0;
                } else if (offset > getWidth() - thumbSize)
                {
                    tx = getWidth() - thumbSize;
                }
                updateLayout();
            }
        } else if (touchStartX < thumbSize)
        {
            // The answer threshold is two fifths of the width, e.g. 432px of 1080. A cancelled
            // gesture never answers; the thumb returns to the start.
            shouldAnswer = action == MotionEvent.ACTION_UP && tx >= getWidth() * 2 / 5;
            handler.post(slideRunnable);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setAddCallResult(SlideListener listener)
    {
        this.listener = listener;
    }

    public void setTextContent(String text)
    {
        slideText.setText(text);
    }
}
