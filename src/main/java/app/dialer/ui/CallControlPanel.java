/*
 * Builds a vertical panel of call controls in two rows and forwards taps on them to one
 * ControlClickListener. The constructor sizes every icon from the screen width and calls
 * addControl once per control. addControl makes a clickable cell whose view id is the action code,
 * keeps certain icons in fields so the listener's owner can recolor them, and registers this panel
 * as the cell's click listener. onClick passes the tapped cell's id to the listener given through
 * setModeCallResult and does nothing while no listener is set.
 */
package app.dialer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.ControlClickListener;
import widgets.ActionButton;

/**
 * Two rows of controls. Each control's view id is its action code and is passed unchanged to
 * listener.onControlClicked.
 */
public final class CallControlPanel extends LinearLayout implements View.OnClickListener {
    /**
     * Receives the action codes from onClick; it stays null until setModeCallResult is called.
     */
    public ControlClickListener listener;
    /**
     * Icon references filled in by addControl when it sees the matching action code (21 mute, 23
     * speaker, 24 hold, 26 bluetooth); an icon stays null if its code is never added.
     */
    public ImageView muteButton;
    public ImageView speakerButton;
    public ImageView holdButton;
    public ImageView bluetoothButton;
    /**
     * Kept in a field so the keypad toggle in CallScreen can hide the top row and fade it in and
     * out.
     */
    public LinearLayout topRow;
    /**
     * Flipped by the owner each time the keypad control is tapped; the panel itself never reads
     * it.
     */
    public boolean keypadShown;
    public ActionButton recordLabel;

    public CallControlPanel(Context context) {
        super(context);

        // The icon side is 7.2% of the screen width, truncated. On a 1080px-wide screen that is
        // 77px, and each row is four times that, 308px.
        int iconSize = (int) ((7.2 * getResources().getDisplayMetrics().widthPixels) / 100);
        int size = iconSize * 4;
        this.setOrientation(LinearLayout.VERTICAL);
        this.topRow = new LinearLayout(this.getContext());
        this.topRow.setOrientation(LinearLayout.HORIZONTAL);
        this.topRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // With a weight sum of 4 and weight-1 cells, each cell takes a quarter of the width. The
        // two top cells are centred with half the row left empty.
        this.topRow.setWeightSum(4.0f);
        this.addView(this.topRow, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The order of these calls sets the left-to-right order of the controls in each row.
        this.addControl(iconSize, 26, this.topRow, R.drawable.img_bluetooth, getResources().getString(R.string.bluetooth));
        this.addControl(iconSize, 24, this.topRow, R.drawable.ic_hold, getResources().getString(R.string.hold));

        LinearLayout bottomRow = new LinearLayout(this.getContext());
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomRow.setWeightSum(4.0f);
        this.addView(bottomRow, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        this.addControl(iconSize, 23, bottomRow, R.drawable.ic_volume, getResources().getString(R.string.speaker));
        this.addControl(iconSize, 21, bottomRow, R.drawable.ic_muted, getResources().getString(R.string.mute));
        this.addControl(iconSize, 22, bottomRow, R.drawable.keypad, getResources().getString(R.string.keypad));
    }

    /**
     * Adds one cell to container: a vertical layout of weight 1 holding a square icon of side
     * iconSize with a text label beneath it. actionId becomes the cell's view id, which is the
     * value onClick later forwards.
     */
    public final void addControl(int iconSize, int actionId, LinearLayout container, int iconResId, String label) {
        LinearLayout layout = new LinearLayout(this.getContext());
        // The id doubles as the action code, so it must match the cases in
        // CallScreen.onControlClicked.
        layout.setId(actionId);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);

        // A zero width with weight 1 lets the row's weight sum decide the cell's width.
        container.addView(layout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));

        ImageView icon = new ImageView(this.getContext());
        // Only these four codes keep a reference to their icon.
        if (actionId == 24) {
            this.holdButton = icon;
        } else if (actionId == 23) {
            this.speakerButton = icon;
        } else if (actionId == 21) {
            this.muteButton = icon;
        } else if (actionId == 26) {
            this.bluetoothButton = icon;
        }
        icon.setImageResource(iconResId);
        layout.addView(icon, new LayoutParams(iconSize, iconSize));

        ActionButton button = new ActionButton(this.getContext());
        if (actionId == 25) {
            this.recordLabel = button;
        }
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // The padding is in raw pixels, so the gap under the icon does not scale with screen
        // density.
        button.setPadding(0, 10, 0, 0);
        layout.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The listener sits on the whole cell, so the view that onClick receives is the cell, and
        // its id is the action code.
        layout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

        // Taps made before setModeCallResult are dropped.
        if (this.listener != null) {
            if (v.getId() == 25) {
                if (!this.recordLabel.getText().toString().equals(this.getContext().getString(R.string.rec_on))) {
                    this.recordLabel.setText(R.string.rec_on);
                    throw null;
                }
                return;
            }
            // Any code other than 25 reaches the listener unchanged.
            this.listener.onControlClicked(v.getId());
        }
    }

    /**
     * CallScreen passes itself here, so panel taps arrive in its onControlClicked.
     */
    public void setModeCallResult(ControlClickListener listener) {
        this.listener = listener;
    }
}
