/*
 * Draws a phone icon in a square that idles by bobbing up and down and that the user drags up to
 * answer or down to reject. The first draw creates bounds and starts a Handler loop that moves the
 * icon; a touch inside the square stops the loop and the finger's distance then sets the position
 * and a cross-fade between the answer, pad and end-call icons. Releasing at the full range calls
 * SlideListener onConfirm or onCancel; any shorter release resets and restarts the loop. Both the
 * loop and touches reposition the square through updateBounds.
 */
package call.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import callerid.SlideListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class SwipeKnobView extends View {

    public SlideListener callListener;
    public boolean dragging;
    public float touchStartY;
    /**
     * Side of the icon square and the full drag distance, 16.7% of screen width, 180 px on 1080.
     */
    public int swipeRange;
    /**
     * Positive values move the icon up, negative down; drags clamp it to ±swipeRange.
     */
    public float offsetY;
    public Rect bounds;
    public Paint answerPaint;
    public Paint rejectPaint;
    public Paint padPaint;
    public Bitmap answerBitmap;
    public Bitmap padBitmap;
    public Bitmap rejectBitmap;
    public Handler handler;

    public SwipeKnobView(Context context) {
        super(context);
        swipeRange = (int) (16.7 * getResources().getDisplayMetrics().widthPixels / 100);
        offsetY = 0;
        answerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rejectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        answerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_call_png);
        padBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_call_pad);
        rejectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_call);
        // Only the answer icon is visible at rest; the pad and end icons fade in with the drag.
        rejectPaint.setAlpha(0);
        padPaint.setAlpha(0);
        handler = new Handler();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds == null) {
            // Built on the first draw because the view's size is only known then: a swipeRange
            // square centered in the view, which also starts the idle loop after 800 ms.
            bounds = new Rect((getWidth() - swipeRange) / 2, (getHeight() - swipeRange) / 2, (getWidth() + swipeRange) / 2, (getHeight() + swipeRange) / 2);
            handler.postDelayed(animator, 800);
        }
        if (!dragging) {
            canvas.drawBitmap(answerBitmap, null, bounds, null);
        } else {
            // Once the answer icon is faded to alpha 2 or less it is not drawn at all.
            if (answerPaint.getAlpha() > 2) {
                canvas.drawBitmap(answerBitmap, null, bounds, answerPaint);
            }

            // While the pad icon shows, the answer hint is hidden and a null_str hint is added
            // with the saved params, once: the added hint is empty. swipeListener must be a
            // SwipeHintBinding.
            if (padPaint.getAlpha() != 0) {
                if (swipeListener != null) {
                    SwipeHintBinding binding = (SwipeHintBinding) swipeListener;
                    SwipeAnswerLayout layout = binding.layout;
                    if (layout.answerHint.length() != 0) {
                        layout.answerHint.setVisibility(View.INVISIBLE);
                        layout.addView(layout.answerHint = layout.createHint(layout.getResources().getString(R.string.null_str)), binding.answerParams);
                    }
                }
                canvas.drawBitmap(padBitmap, null, bounds, padPaint);
            }
            if (rejectPaint.getAlpha() != 0) {
                canvas.drawBitmap(rejectBitmap, null, bounds, rejectPaint);
                if (swipeListener != null) {
                    SwipeHintBinding binding = (SwipeHintBinding) swipeListener;
                    SwipeAnswerLayout layout = binding.layout;
                    if (layout.rejectHint.length() != 0) {
                        layout.rejectHint.setVisibility(View.INVISIBLE);
                        layout.addView(layout.rejectHint = layout.createHint(layout.getResources().getString(R.string.null_str)), binding.rejectParams);
                    }
                }
            }
        }
    }

    public boolean movingUp = true;
    public boolean returning = true;
    /**
     * Idle loop: ease up to just under half the range, drift down 2 px per tick to 0, pause, ease
     * down to just over minus half, drift back up to 0, pause, and repeat.
     */
    public final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued first; the phase ends below replace it with a longer pause.
            handler.postDelayed(this, 30);
            if (returning) {
                if (movingUp) {
                    int swipeRange2 = swipeRange / 2;
                    // Each tick closes a sixth of the gap: with swipeRange 180 the target is 90,
                    // so 0 becomes 15, then 27.5, until it reaches 89 and clamps there.
                    offsetY += (swipeRange2 - offsetY) / 6;
                    if (offsetY >= swipeRange2 - 1) {
                        offsetY = swipeRange2 - 1;
                        movingUp = false;
                    }
                } else {
                    offsetY -= 2;
                    if (offsetY < 0) {
                        offsetY = 0;
                        // The 30 ms tick queued at the top is removed so that only the 800 ms
                        // pause remains.
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 800);
                        returning = false;
                    }
                }
            } else {
                if (!movingUp) {
                    int swipeRange2 = -swipeRange / 2;
                    offsetY += (swipeRange2 - offsetY) / 6;
                    if (offsetY <= swipeRange2 + 1) {
                        offsetY = swipeRange2 + 1;
                        movingUp = true;
                    }
                } else {
                    offsetY += 2;
                    if (offsetY > 0) {
                        offsetY = 0;
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 800);
                        returning = true;
                    }
                }
            }
            // Ticks can run after detach has cleared bounds; position changes are only drawn while
            // bounds exist.
            if (bounds != null) {
                updateBounds();
                invalidate();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag only starts when the touch lands within the square's vertical span at
                // rest; the idle loop stops and the icon snaps back to center.
                if (event.getY() > (getHeight() - swipeRange) / 2 && event.getY() < (getHeight() + swipeRange) / 2) {
                    dragging = true;
                    touchStartY = event.getY();
                    returning = true;
                    movingUp = true;
                    offsetY = 0;
                    updateBounds();
                    handler.removeCallbacks(animator);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Distance is measured from the touch-down point, positive for upward
                    // movement.
                    offsetY = touchStartY - event.getY();
                    if (offsetY > swipeRange) {
                        offsetY = swipeRange;
                    } else if (offsetY < -swipeRange) {
                        offsetY = -swipeRange;
                    }
                    updateBounds();
                    if (offsetY > 0) {
                        rejectPaint.setAlpha(0);
                        // Upward, pad and answer icons cross-fade: at offset 90 of 180, pad alpha
                        // is 127 and answer alpha is 127.
                        padPaint.setAlpha((int) (255 * offsetY / swipeRange));
                        answerPaint.setAlpha((int) (255 - 255 * offsetY / swipeRange));
                    } else {
                        padPaint.setAlpha(0);
                        // Downward, the end icon fades in as the answer icon fades out, mirroring
                        // the upward case.
                        rejectPaint.setAlpha((int) (-255 * offsetY / swipeRange));
                        answerPaint.setAlpha((int) (255 * offsetY / swipeRange + 255));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The offset equals ±swipeRange only through the clamp, so the finger must go
                    // at least the full range; after a confirm or cancel the drag state is left as
                    // it is.
                    if (offsetY == swipeRange) {
                        callListener.onConfirm();
                    } else if (offsetY == -swipeRange) {
                        callListener.onCancel();
                    } else {
                        // A short release restores the resting icons and restarts the idle loop
                        // after 800 ms.
                        answerPaint.setAlpha(255);
                        padPaint.setAlpha(0);
                        rejectPaint.setAlpha(0);
                        dragging = false;
                        returning = true;
                        movingUp = true;
                        offsetY = 0;
                        updateBounds();
                        handler.postDelayed(animator, 800);
                    }
                }
                break;
        }
        invalidate();
        // Every event is claimed so the view receives the whole gesture, and each one triggers a
        // redraw.
        return true;
    }

    /**
     * Moves the square up by the whole-pixel offset from its centered rest position; needs bounds,
     * which the first onDraw creates.
     */
    public final void updateBounds() {
        int offsetY = (int) this.offsetY;
        this.bounds.set((getWidth() - swipeRange) / 2, (getHeight() - swipeRange) / 2 - offsetY, (getWidth() + swipeRange) / 2, (getHeight() + swipeRange) / 2 - offsetY);
    }

    @Override
    public void onDetachedFromWindow() {
        // The idle loop ends with the view; a later first draw starts it again.
        handler.removeCallbacks(animator);
        bounds = null;
        super.onDetachedFromWindow();
    }

    public void setItfAddCall(SlideListener callListener) {
        this.callListener = callListener;
    }

    public SwipeListener swipeListener;

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Marker type with no methods; SwipeKnobView.onDraw casts it to SwipeHintBinding to reach the
     * hints.
     */
    public interface SwipeListener {

    }
}
