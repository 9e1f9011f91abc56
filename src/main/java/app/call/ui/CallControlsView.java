/*
 * Builds the call control panel. Sizes come from the screen width, and each button is a weight-1
 * slot, so every row is split evenly. Every click goes through onClick, which does nothing until
 * setModeCallResult sets a listener. The keypad button also fades the first row in or out before
 * its id is forwarded. The hold, speaker, mute and Bluetooth icons are kept in fields so the
 * listener can retint them after a state change.
 */
package app.call.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.ControlClickListener;

/**
 * Two rows of controls: hold, speaker and mute, then Bluetooth, end call and keypad. Each view id
 * doubles as the code passed to onControlClicked.
 */
public final class CallControlsView extends LinearLayout implements View.OnClickListener {
    public CallControlsView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        // With a 1080px wide screen, rowHeight is 205px and iconSize is 77px.
        int rowHeight = (getResources().getDisplayMetrics().widthPixels * 19) / 100;
        int iconSize = (int) ((((double) getResources().getDisplayMetrics().widthPixels) * 7.2d) / 100.0d);
        controlRow = new LinearLayout(getContext());
        controlRow.setGravity(Gravity.CENTER);
        controlRow.setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
        // A quarter-row bottom margin, about 51px in that example, separates the two rows.
        layoutParams.setMargins(0, 0, 0, rowHeight / 4);
        addView(controlRow, layoutParams);
        addControlButton(iconSize, 24, controlRow, R.drawable.ic_hold);
        addControlButton(iconSize, 23, controlRow, R.drawable.ic_volume);
        addControlButton(iconSize, 21, controlRow, R.drawable.ic_muted);
        LinearLayout secondRow = new LinearLayout(getContext());
        secondRow.setGravity(Gravity.CENTER);
        secondRow.setOrientation(HORIZONTAL);
        addView(secondRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        addControlButton(iconSize, 26, secondRow, R.drawable.img_bluetooth);
        ImageView endCallButton = new ImageView(getContext());
        endCallButton.setImageResource(R.drawable.ic_end_call);
        endCallButton.setOnClickListener(this);
        // The end button's id 3010 is the code forwarded for ending the call. Unlike the others,
        // it has no selector background and shows its image at full slot size.
        endCallButton.setId(3010);
        // Width 0 with weight 1 makes the end button share the row equally with the Bluetooth and
        // keypad buttons.
        secondRow.addView(endCallButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        addControlButton(iconSize, 22, secondRow, R.drawable.keypad);
    }

    /**
     * controlId is both the view id and the code passed on. Ids 24, 23, 21 and 26 also keep their
     * ImageView so the listener can retint it later.
     */
    public final void addControlButton(int iconSize, int controlId, LinearLayout row, int iconResId) {
        LinearLayout button = new LinearLayout(getContext());
        button.setBackgroundResource(R.drawable.sel_tran);
        button.setId(controlId);
        button.setGravity(Gravity.CENTER);
        button.setOrientation(VERTICAL);
        // Every button gets an equal share of its row, so each row has three equal slots.
        row.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        ImageView icon = new ImageView(getContext());
        if (controlId == 24) {
            this.holdIcon = icon;
        } else if (controlId == 23) {
            this.speakerIcon = icon;
        } else if (controlId == 21) {
            this.muteIcon = icon;
        } else if (controlId == 26) {
            this.bluetoothIcon = icon;
        }
        icon.setImageResource(iconResId);
        button.addView(icon, new LayoutParams(iconSize, iconSize));
        button.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, every click is ignored, including the keypad row toggle.
        if (this.controlClickListener != null) {
            if (view.getId() == 22) {
                // INVISIBLE keeps the row's space, so the second row does not move. Code 22 is
                // still forwarded afterwards, so the listener can show or hide its keypad on the
                // same click.
                if (controlRow.getVisibility() == VISIBLE) {
                    controlRow.setVisibility(INVISIBLE);
                    this.controlRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
                } else {
                    controlRow.setVisibility(VISIBLE);
                    this.controlRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
                }
            } else if (view.getId() == 25) {
                if (!this.endCallPending) {
                    this.endCallPending = true;
                    throw null;
                }
                return;
            }
            // Every other id is forwarded unchanged as the control code.
            this.controlClickListener.onControlClicked(view.getId());
        }
    }

    public ControlClickListener controlClickListener;
    public boolean endCallPending;
    public ImageView holdIcon;
    public ImageView bluetoothIcon;
    public ImageView muteIcon;
    public ImageView speakerIcon;
    /**
     * The first row. The keypad toggle hides and shows it.
     */
    public LinearLayout controlRow;

    /**
     * The listener receives every forwarded control code.
     */
    public void setModeCallResult(ControlClickListener listener) {
        this.controlClickListener = listener;
    }
}
