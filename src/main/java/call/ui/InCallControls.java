/*
 * Builds a grid of tappable call-control cells in two rows, bluetooth and hold on top, then
 * speaker, mute and keypad. Each cell's view id doubles as the control code, so one onClick
 * forwards the id to the registered ControlClickListener, which InCallView sets to itself. The
 * cell's icon views are kept in public fields so the listener can retint them to match mute,
 * speaker, hold and audio-route state.
 */
package call.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callerid.ControlClickListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/**
 * Grid of call control buttons. Each cell's view id is the value passed to onControlClicked.
 */
public final class InCallControls extends LinearLayout implements View.OnClickListener {
    public boolean pendingEnd;
    /**
     * Null until setModeCallResult is called; while null, taps on cells are ignored.
     */
    public ControlClickListener callback;
    /**
     * Each stays null until addControl creates the cell with the matching id; keypad has no field
     * because nothing retints it.
     */
    public ImageView bluetoothIcon, muteIcon, speakerIcon, holdIcon;

    public InCallControls(Context context) {
        super(context);

        // The icon size is 7.2% of width, e.g. 77 px on 1080. Rows are twice that, 154.
        int iconSize = (int) (7.2 * getResources().getDisplayMetrics().widthPixels / 100);
        int rowHeight = iconSize * 2;

        setOrientation(LinearLayout.VERTICAL);

        LinearLayout row1 = new LinearLayout(getContext());
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setGravity(Gravity.CENTER_HORIZONTAL);
        // With a weight sum of 4 and each cell weighing 1, every cell takes a quarter of the
        // width, so the two-cell row leaves half empty and centers its cells.
        row1.setWeightSum(4);
        addView(row1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        addControl(iconSize, 26, row1, R.drawable.img_bluetooth);
        addControl(iconSize, 24, row1, R.drawable.ic_hold);


        LinearLayout row2 = new LinearLayout(getContext());
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setGravity(Gravity.CENTER_HORIZONTAL);
        row2.setWeightSum(4);
        addView(row2, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        addControl(iconSize, 23, row2, R.drawable.ic_volume);
        addControl(iconSize, 21, row2, R.drawable.ic_muted);
        addControl(iconSize, 22, row2, R.drawable.keypad);


    }

    /**
     * Adds one weight-1 cell with a square icon iconSize wide to parent, keeps the icon in a field
     * when id is one of the four retinted controls, and routes the cell's clicks to this view's
     * onClick.
     */
    public final void addControl(int iconSize, int id, LinearLayout parent, int iconRes) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setBackgroundResource(R.drawable.sel_tran);
        // 26 bluetooth, 24 hold, 23 speaker, 21 mute, 22 keypad; InCallView.onControlClicked
        // branches on these.
        cell.setId(id);
        cell.setGravity(Gravity.CENTER);
        cell.setOrientation(LinearLayout.VERTICAL);
        parent.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        ImageView icon = new ImageView(getContext());
        if (id == 24) {
            holdIcon = icon;
        } else if (id == 23) {
            speakerIcon = icon;
        } else if (id == 21) {
            muteIcon = icon;
        } else if (id == 26) {
            bluetoothIcon = icon;
        }
        icon.setImageResource(iconRes);
        cell.addView(icon, new LayoutParams(iconSize, iconSize));

        cell.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, since the id has nowhere to go.
        if (callback != null) {
            callback.onControlClicked(v.getId());
            if (v.getId() == 25 && !pendingEnd) {
                pendingEnd = true;
                throw null;
            }
        }
    }

    public void setModeCallResult(ControlClickListener callback) {
        this.callback = callback;
    }
}
