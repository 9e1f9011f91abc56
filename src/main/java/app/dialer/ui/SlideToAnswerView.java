/*
 * Draws a slide control with a start icon on the left and an end icon on the right, and turns a
 * drag from either icon into onConfirm (left) or onCancel (right) on its SlideListener. While
 * idle, repaintTicker pulses translucent circles behind both icons. A touch inside an icon's
 * square stops the ticker and switches to a single circle that follows the finger's distance from
 * that icon's centre. Dragging past twice sliderRadius clamps the distance and sets the paint
 * alpha to 0, and releasing at alpha 0 fires the listener. The paint's alpha thus serves as the
 * armed flag that onTouchEvent, onDraw and the ticker share.
 */
package app.dialer.ui;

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

import callerid.SlideListener;
import dialer.DialerIntentHelper;

public final class SlideToAnswerView extends View {
    /**
     * Idle pulse. The circles grow 1px every 30ms until they reach width×22.7/100/2 (about 122px
     * on a 1080px screen). After that the alpha drops by 4 every 35ms. It stops at 4, since
     * 100−24×4=4 and a result of 0 is rejected, so the ticker alone never produces the alpha 0
     * that triggers a target. It keeps reposting until a touch, or the view's removal, stops it.
     */
    public final Runnable repaintTicker = new Runnable() {
        @Override
        public final void run() {
            if (SlideToAnswerView.this.knobOffset < (double) (getResources().getDisplayMetrics().widthPixels * 22.7) / 100.0 / 2.0D) {
                SlideToAnswerView.this.handler.postDelayed(this, 30L);
                SlideToAnswerView.this.knobOffset += 1.0F;
                SlideToAnswerView.this.paint.setAlpha(100);
            } else {
                SlideToAnswerView.this.handler.postDelayed(this, 35L);
                int alpha = SlideToAnswerView.this.paint.getAlpha() - 4;
                if (alpha > 0) {
                    SlideToAnswerView.this.paint.setAlpha(alpha);
                }
            }

            SlideToAnswerView.this.invalidate();
        }
    };
    /**
     * Both icons are decoded once at construction and drawn scaled into leftBounds and
     * rightBounds.
     */
    public Bitmap startBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.call_start1);
    public Bitmap endBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.call_end2);
    /**
     * Squares of side sliderRadius centred on each icon. ACTION_DOWN tests against the same
     * extents, so the drawn icon is also the touch target.
     */
    public Rect leftBounds;
    public Rect rightBounds;
    public Paint paint;
    public Handler handler;
    /**
     * leftCenterX equals sliderRadius, and rightCenterX is the screen width minus sliderRadius.
     */
    public int leftCenterX;
    public int rightCenterX;
    /**
     * 16.7% of the screen width, 180px on a 1080px screen. The icons are squares of this side, and
     * a drag arms at twice this distance.
     */
    public int sliderRadius;
    public int centerY;
    /**
     * The radius of the idle pulse circles, or the finger's distance during a drag. At rest it is
     * sliderRadius/2, 90 on a 1080px screen; the integer division happens before the float
     * assignment.
     */
    public float knobOffset;
    /**
     * Set only on ACTION_DOWN. The left square ends at 1.5×sliderRadius and the right one starts
     * at width minus 1.5×sliderRadius, and 3×16.7% is below 100%, so at most one flag is true.
     */
    public boolean leftTouched;
    public boolean rightTouched;
    public SlideListener listener;

    public SlideToAnswerView(Context context) {
        super(context);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.sliderRadius = (int) ((16.7 * getResources().getDisplayMetrics().widthPixels) / 100);
        this.knobOffset = this.sliderRadius / 2;
        this.leftCenterX = this.sliderRadius;
        this.rightCenterX = screenWidth - this.sliderRadius;
        // Example on a 1080×2340 screen: 2340/2 = 1170, 1080×57.6/100 = 622, and (1170+622)/2 =
        // 896, less the 40dp offset. The result is a y-coordinate inside this view.
        this.centerY = (screenHeight / 2 + (int) (screenWidth * 57.6 / 100.0)) / 2 - DialerIntentHelper.dpToPx(getContext(), 40);
        this.leftBounds = new Rect(this.leftCenterX - this.sliderRadius / 2, this.centerY - this.sliderRadius / 2, this.leftCenterX + this.sliderRadius / 2, this.centerY + this.sliderRadius / 2);
        this.rightBounds = new Rect(this.rightCenterX - this.sliderRadius / 2, this.centerY - this.sliderRadius / 2, this.rightCenterX + this.sliderRadius / 2, this.centerY + this.sliderRadius / 2);
        // Alpha 100 out of 255 keeps the pulse circles translucent.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(100);
        // The no-argument Handler posts to the looper of the thread that builds the view, and the
        // pulse starts at once.
        this.handler = new Handler();
        this.handler.post(this.repaintTicker);
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(repaintTicker);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so extra-pointer events match no case and only trigger the
        // invalidate below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The hit test uses strict bounds on a band of height sliderRadius around centerY.
                // A touch outside the band leaves both flags as they were.
                if (event.getY() > (float) (this.centerY - this.sliderRadius / 2) && event.getY() < (float) (this.centerY + this.sliderRadius / 2)) {
                    this.leftTouched = event.getX() > (float) (this.leftCenterX - this.sliderRadius / 2) && event.getX() < (float) (this.leftCenterX + this.sliderRadius / 2);
                    this.rightTouched = event.getX() > (float) (this.rightCenterX - this.sliderRadius / 2) && event.getX() < (float) (this.rightCenterX + this.sliderRadius / 2);
                }

                // Stops the pulse and starts the drag circle from a radius of 0.
                if (this.leftTouched || this.rightTouched) {
                    this.knobOffset = 0.0f;
                    this.invalidate();
                    this.handler.removeCallbacks(this.repaintTicker);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (this.leftTouched || this.rightTouched) {
                    // Released before being dragged far enough: reset and resume the idle animation.
                    if (this.paint.getAlpha() != 0) {
                        this.rightTouched = this.leftTouched = false;
                        this.knobOffset = this.sliderRadius / 2;
                        this.invalidate();
                        // The ticker is removed before it is posted, so only one repost chain
                        // runs.
                        this.handler.removeCallbacks(this.repaintTicker);
                        this.handler.post(this.repaintTicker);
                    } else if (this.leftTouched) {
                        this.listener.onConfirm();
                    } else {
                        this.listener.onCancel();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (this.leftTouched || this.rightTouched) {
                    int xc;
                    if (this.leftTouched) {
                        xc = this.leftCenterX;
                    } else {
                        xc = this.rightCenterX;
                    }
                    // The Euclidean distance from the finger to the touched icon's centre. With
                    // sliderRadius 180, left centre x 180 and the finger level with it: x 480
                    // gives 300 < 360, so alpha stays 100. x 580 gives 400, which is clamped to
                    // 360 with alpha 0, armed. Moving back inside the limit disarms.
                    this.knobOffset = (float) Math.sqrt(Math.pow(event.getX() - (float) xc, 2.0D) + Math.pow(event.getY() - (float) this.centerY, 2.0D));
                    if (this.knobOffset > (float) (this.sliderRadius * 2)) {
                        this.knobOffset = (float) (this.sliderRadius * 2);
                        this.paint.setAlpha(0);
                    } else {
                        this.paint.setAlpha(100);
                    }
                }
                break;
            }
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        this.invalidate();
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // During a drag, one circle is drawn at the touched icon, and none once armed (alpha 0).
        // Below sliderRadius the circle is filled with twice the offset as radius; from
        // sliderRadius on it is stroked with the offset as radius. With sliderRadius 180, offset
        // 60 gives a filled 120 and offset 200 gives a stroked 200.
        if (this.leftTouched || this.rightTouched) {
            if (this.paint.getAlpha() > 0) {
                float radius;

                if ((float) (2 * this.sliderRadius) > (float) 2 * this.knobOffset) {
                    radius = 2.0F * this.knobOffset;
                    this.paint.setStyle(Paint.Style.FILL);
                } else {
                    radius = this.knobOffset;
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth((float) 0 * (1.0F - (this.knobOffset - (float) this.sliderRadius) / (float) this.sliderRadius));
                }
                int centerX;
                if (this.leftTouched) {
                    centerX = this.leftCenterX;
                } else {
                    centerX = this.rightCenterX;
                }

                canvas.drawCircle(centerX, this.centerY, radius, this.paint);
            }
        } else {
            // The style must be reset to FILL because a drag may have left STROKE set.
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.leftCenterX, this.centerY, this.knobOffset, this.paint);
            canvas.drawCircle(this.rightCenterX, this.centerY, this.knobOffset, this.paint);
        }

        // The icons are drawn last so they sit on top of the circles. A null source rectangle
        // scales the whole bitmap into the bounds.
        canvas.drawBitmap(this.startBitmap, null, this.leftBounds, null);
        canvas.drawBitmap(this.endBitmap, null, this.rightBounds, null);
    }

    /**
     * CallScreen passes itself here; ACTION_UP calls this listener without a null check.
     */
    public void setAddCallGalaxyResult(SlideListener listener) {
        this.listener = listener;
    }
}
