/*
 * Draws a horizontal slider: a white ring in the centre that the user drags to the left end, over
 * the add icon, or to the right end, over the end icon, with a row of pulsing dots on each side
 * while idle. A Handler runnable advances frame every 200 ms and redraws, and onDraw enlarges the
 * dot whose index equals frame. onTouchEvent starts a drag only on a press inside the centred
 * ring, clamps offsetX as the finger moves, and on release reports to listener or snaps the ring
 * back and restarts the pulse. listener must be set through setItfAddCall before a release at
 * either end.
 */
package app.call.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import dialer.DialerIntentHelper;
import callerid.SlideListener;

public final class AddCallSlider extends View {
    public AddCallSlider(Context context) {
        super(context);
        this.offsetX = 0;
        this.handler = new Handler();
        this.pulseRunnable = new Runnable() {
            @Override
            public final void run() {
                // Reposting before doing the work keeps the chain firing every 200 ms until
                // removeCallbacks cancels it.
                handler.postDelayed(this, 200);
                frame++;
                // frame cycles 0, 1, 2, 3, 4, 0, matching the five dot indices drawn in onDraw.
                if (frame == 5) {
                    frame = 0;
                }
                invalidate();
            }
        };
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setColor(Color.WHITE);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dotPaint.setStrokeJoin(Paint.Join.ROUND);

        // Outline paint for the draggable ring
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.0f);

        ringPaint.setColor(Color.WHITE);

        // buttonSize is 18% of the screen width, e.g. 1080px gives 194px. It sets the ring
        // diameter, the icon squares and the drag limits.
        this.buttonSize = (getResources().getDisplayMetrics().widthPixels * 18) / 100;
        this.addBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_call_mate);
        this.endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_call_mate);
        // The pulse starts at construction, before the view is attached. onDetachedFromWindow
        // removes it.
        this.handler.post(this.pulseRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rects and spacing are computed once, on the first draw, from the size at that
        // moment. A later size change does not recompute them.
        if (this.leftRect == null) {
            this.leftRect = new Rect(0, (getHeight() - this.buttonSize) / 2, this.buttonSize, (getHeight() + this.buttonSize) / 2);
            this.rightRect = new Rect(getWidth() - this.buttonSize, (getHeight() - this.buttonSize) / 2, getWidth(), (getHeight() + this.buttonSize) / 2);
            // Integer maths. With width 1000 and buttonSize 194, (500 - 97) - 194 = 209, and 209 /
            // 6 gives a spacing of 34px.
            this.dotSpacing = ((getWidth() / 2) - (this.buttonSize / 2)) - this.buttonSize;
            this.dotSpacing /= 6;
        }
        // Dots are hidden for the whole drag.
        if (!this.dragging) {
            for (int dot = 0; dot < 5; dot++) {
                if (this.frame == dot) {
                    // With a round cap, the stroke width is the dot's diameter, so the current
                    // frame's dot is twice as wide as the others.
                    this.dotPaint.setStrokeWidth((float) DialerIntentHelper.dpToPx(getContext(), 6));
                } else {
                    this.dotPaint.setStrokeWidth((float) DialerIntentHelper.dpToPx(getContext(), 3));
                }
                // The right-hand dots start three quarters of buttonSize right of centre.
                int rightStart = (getWidth() / 2) + ((this.buttonSize * 3) / 4);
                canvas.drawPoint((float) ((this.dotSpacing * dot) + rightStart), (float) (getHeight() / 2), this.dotPaint);
                // The left dots mirror the right ones about the centre and step outward by the
                // same spacing.
                canvas.drawPoint((float) ((getWidth() / 2) - ((this.buttonSize * 3) / 4) - (this.dotSpacing * dot)), (float) (getHeight() / 2), this.dotPaint);
            }
        }

        // The ring follows offsetX, so at offsetX 0 it sits exactly at the view centre.
        float cx = (float) ((getWidth() / 2) + this.offsetX);
        float cy = (float) (getHeight() / 2);
        float radius = (float) (this.buttonSize / 2);


        canvas.drawCircle(cx, cy, radius, this.ringPaint);


        // The icons are drawn after the ring, so they cover it when it reaches either end.
        canvas.drawBitmap(this.addBitmap, null, this.leftRect, null);
        canvas.drawBitmap(this.endBitmap, null, this.rightRect, null);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE && this.dragging) {
                    // offsetX is measured from the view centre. The limit is half the free width:
                    // with width 1000 and buttonSize 194 it is ±403, which puts the ring's edge on
                    // the view's edge.
                    this.offsetX = (int) (event.getX() - ((float) (getWidth() / 2)));
                    if (this.offsetX < (-(getWidth() - this.buttonSize)) / 2) {
                        this.offsetX = (-(getWidth() - this.buttonSize)) / 2;
                    } else if (this.offsetX > (getWidth() - this.buttonSize) / 2) {
                        this.offsetX = (getWidth() - this.buttonSize) / 2;
                    }
                }
            } else if (this.offsetX == (-(getWidth() - this.buttonSize)) / 2) {
                this.listener.onConfirm();
            } else if (this.offsetX == (getWidth() - this.buttonSize) / 2) {
                this.listener.onCancel();
            } else {
                this.offsetX = 0;
                this.dragging = false;
                // One pulse chain at a time: a release with no drag leaves the running one alone.
                handler.removeCallbacks(pulseRunnable);
                handler.post(pulseRunnable);
            }
        } else {
            // A press starts a drag only if its x lies strictly inside the span of a ring at the
            // centre, e.g. 403 to 597 with the numbers above.
            this.dragging = event.getX() > ((float) ((getWidth() - this.buttonSize) / 2)) && event.getX() < ((float) ((getWidth() + this.buttonSize) / 2));
            if (this.dragging) {
                // frame is reset so the dots restart from the first one when the pulse resumes.
                this.frame = 0;
                handler.removeCallbacks(pulseRunnable);
            }
        }
        invalidate();
        // Returning true for every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // The pulse ends with the view.
        handler.removeCallbacks(pulseRunnable);
        super.onDetachedFromWindow();
    }

    public int buttonSize;
    public SlideListener listener;
    public Bitmap addBitmap;
    public Bitmap endBitmap;
    public Paint dotPaint;
    public Paint ringPaint;
    public Rect leftRect;
    public Rect rightRect;
    public int dotSpacing;
    /**
     * Horizontal displacement of the ring centre from the view centre, in pixels.
     */
    public int offsetX;
    /**
     * Index of the enlarged dot, 0 to 4.
     */
    public int frame;
    public boolean dragging;
    public Handler handler;
    public final Runnable pulseRunnable;

    /**
     * The listener receives onConfirm for the left end and onCancel for the right end.
     */
    public void setItfAddCall(SlideListener dialogListener) {
        this.listener = dialogListener;
    }
}
