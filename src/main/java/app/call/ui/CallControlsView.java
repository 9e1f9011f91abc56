package app.call.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.AudioRouteListener;

/**
 * Two rows of controls: hold, speaker and mute, then Bluetooth, end call and keypad. Each view id
 * doubles as the code passed to onRouteChanged.
 */
public final class CallControlsView extends LinearLayout implements View.OnClickListener {
    public CallControlsView(Context context) {
        super(context);
        setOrientation(1);

        // Row height is 19% and icon side is 7.2% of the screen width, e.g. 1080px gives 205px and
        // 77px.
        int i = (getResources().getDisplayMetrics().widthPixels * 19) / 100;
        int i2 = (int) ((((double) getResources().getDisplayMetrics().widthPixels) * 7.2d) / 100.0d);
        controlRow = new LinearLayout(getContext());
        controlRow.setGravity(17);
        controlRow.setOrientation(0);
        LayoutParams layoutParams = new LayoutParams(-1, i);
        // Leaves a quarter row of space below the first row.
        layoutParams.setMargins(0, 0, 0, i / 4);
        addView(controlRow, layoutParams);
        addControlButton(i2, 24, controlRow, R.drawable.ic_hold);
        addControlButton(i2, 23, controlRow, R.drawable.ic_volume);
        addControlButton(i2, 21, controlRow, R.drawable.ic_muted);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(17);
        linearLayout.setOrientation(0);
        addView(linearLayout, new LayoutParams(-1, i));
        addControlButton(i2, 26, linearLayout, R.drawable.img_bluetooth);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_end_call);
        imageView.setOnClickListener(this);
        imageView.setId(3010);
        linearLayout.addView(imageView, new LayoutParams(0, -1, 1.0f));
        addControlButton(i2, 22, linearLayout, R.drawable.keypad);
    }

    /**
     * i is the icon side, i2 is the view id and route code, and i3 is the drawable. Ids 24, 23, 21
     * and 26 also keep their ImageView so the listener can retint it later.
     */
    public final void addControlButton(int i, int i2, LinearLayout linearLayout, int i3) {
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setBackgroundResource(R.drawable.sel_tran);
        linearLayout2.setId(i2);
        linearLayout2.setGravity(17);
        linearLayout2.setOrientation(1);
        linearLayout.addView(linearLayout2, new LayoutParams(0, -1, 1.0f));
        ImageView imageView = new ImageView(getContext());
        if (i2 == 24) {
            this.holdIcon = imageView;
        } else if (i2 == 23) {
            this.speakerIcon = imageView;
        } else if (i2 == 21) {
            this.muteIcon = imageView;
        } else if (i2 == 26) {
            this.bluetoothIcon = imageView;
        }
        imageView.setImageResource(i3);
        linearLayout2.addView(imageView, new LayoutParams(i, i));
        linearLayout2.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored until setModeCallResult has been called.
        if (this.callResultListener != null) {
            if (view.getId() == 22) {
                // The keypad code fades the first row in or out, and the code is still forwarded
                // afterwards.
                if (controlRow.getVisibility() == 0) {
                    controlRow.setVisibility(4);
                    this.controlRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
                } else {
                    controlRow.setVisibility(0);
                    this.controlRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
                }
            } else if (view.getId() == 25) {
                if (!this.endCallPending) {
                    this.endCallPending = true;
                    throw null;
                }
                return;
            }
            // Every other id is forwarded unchanged as the route code.
            this.callResultListener.onRouteChanged(view.getId());
        }
    }

    public AudioRouteListener callResultListener;
    public boolean endCallPending;
    public ImageView holdIcon;
    public ImageView bluetoothIcon;
    public ImageView muteIcon;
    public ImageView speakerIcon;
    public LinearLayout controlRow;

    public void setModeCallResult(AudioRouteListener callResult) {
        this.callResultListener = callResult;
    }
}
