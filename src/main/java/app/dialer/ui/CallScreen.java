/*
 * Builds the in-call screen on top of CallerView and handles every input on it. The constructor
 * places an invisible one-pixel line at the vertical centre. The control panel sits below that
 * line and the keypad container above it, along with the avatar, text fields, end-call button and
 * slide-to-answer view. This screen registers as listener on the panel, keypad, slider and
 * end-call button. setRinging switches between the slider and the in-call controls.
 * onControlClicked maps panel action codes to the keypad toggle, mute, speaker, hold, Bluetooth
 * and recording, and onKeyPressed edits the dialed text and sends tones through the activity.
 * Whether the inherited callSession is null decides the answer and end paths.
 */
package app.dialer.ui;

import android.content.Context;
import android.graphics.Color;
import android.telecom.CallAudioState;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import audio.AudioRouter;
import callerid.ControlClickListener;
import callerid.CallerView;
import callerid.SlideListener;
import callerid.KeypadListener;
import dial.DialStringUtil;
import dialer.DialerIntentHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import session.CallSession;
import widgets.CallInfoText;

public final class CallScreen extends CallerView implements ControlClickListener, View.OnClickListener, SlideListener, KeypadListener {
    /**
     * Its action codes drive onControlClicked, and its fixed id anchors the end-call button below
     * it.
     */
    public CallControlPanel controls;
    public SlideToAnswerView slider;
    public ImageView endCallButton;
    /**
     * Hidden until the keypad control (code 22) is tapped.
     */
    public DialPad keypad;
    public CallScreen(Context context) {
        super(context);

        // An invisible, one-pixel-high anchor at the vertical centre; the panel is laid out below
        // it and the keypad container above it. It has a fixed id so RelativeLayout rules can
        // refer to it.
        View center = new View(getContext());
        center.setId(123321);
        RelativeLayout.LayoutParams centerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        centerlp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(center, centerlp);

        controls = new CallControlPanel(getContext());
        controls.setId(9826);
        // Registers this screen so taps on the panel reach onControlClicked.
        controls.setModeCallResult(this);
        RelativeLayout.LayoutParams controlslp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controlslp.addRule(RelativeLayout.BELOW, center.getId());
        addView(controls, controlslp);

        avatarView = new RoundedImageView(getContext());
        avatarView.setCornerRadius(10.0f);
        avatarView.setBorderWidth(5.0f);
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setOval(true);
        RelativeLayout.LayoutParams avatarViewlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        avatarViewlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avatarViewlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The avatar is a square whose side is a quarter of the screen width, for example 270px on
        // a 1080px-wide screen. Its top margin of 200 is in raw pixels.
        avatarViewlp.width = (getResources().getDisplayMetrics().widthPixels / 4);
        avatarViewlp.height = (getResources().getDisplayMetrics().widthPixels / 4);
        avatarViewlp.setMargins(0, 200, 0, 0);
        avatarView.setId(View.generateViewId());
        addView(avatarView, avatarViewlp);

        labelText = new BoldText(getContext());
        labelText.setId(6426);
        labelText.setTextColor(Color.WHITE);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0F);
        RelativeLayout.LayoutParams labeltextl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labeltextl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This top margin of 690 is in raw pixels, not tied to density.
        labeltextl.setMargins(0, 690, 0, 0);
        addView(labelText, labeltextl);

        nameText = new BoldText(getContext());
        nameText.setId(6426);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0F);
        RelativeLayout.LayoutParams numberlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The name sits under the avatar, 30 raw pixels below it.
        numberlp.addRule(RelativeLayout.BELOW, avatarView.getId());
        numberlp.setMargins(0, 30, 0, 0);
        addView(nameText, numberlp);

        timeText = new CallInfoText(getContext());
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        timeText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams timedetaillp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timedetaillp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timedetaillp.addRule(RelativeLayout.BELOW, nameText.getId());
        addView(timeText, timedetaillp);

        LinearLayout callDeclineLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // width×7.2×4/100, negated, is close to the height of one panel row: −311 on a 1080px
        // screen, against a row of 308. With ABOVE the centre line, this negative bottom margin
        // pushes the container's bottom edge that far below the line, over the panel's top row.
        // onControlClicked hides that row whenever the keypad shows.
        int keypadBottomMargin = -((int) ((getResources().getDisplayMetrics().widthPixels * 7.2 * 4) / 100));
        lp6.addRule(RelativeLayout.ABOVE, center.getId());
        lp6.setMargins(0, 0, 0, keypadBottomMargin);
        addView(callDeclineLayout, lp6);

        keypad = new DialPad(getContext());
        // INVISIBLE rather than GONE, so the keypad keeps its space in the layout while hidden.
        keypad.setVisibility(View.INVISIBLE);
        // Routes keypad presses to onKeyPressed.
        keypad.setPadGalaxyResult(this);
        callDeclineLayout.addView(keypad, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        endCallButton = new ImageView(getContext());
        endCallButton.setImageResource(R.drawable.ic_end_call_galaxy);
        endCallButton.setOnClickListener(this);
        // The button is 16.7% of the screen width, 180px on a 1080px screen. Its height
        // MATCH_PARENT together with BELOW the panel fills from under the panel to the bottom,
        // less the 40dp margin.
        int diaButtonSize = (int) ((16.7 * getResources().getDisplayMetrics().widthPixels) / 100);
        RelativeLayout.LayoutParams callbuttonl = new RelativeLayout.LayoutParams(diaButtonSize, LayoutParams.MATCH_PARENT);
        callbuttonl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        callbuttonl.addRule(RelativeLayout.BELOW, controls.getId());
        callbuttonl.setMargins(0, 0, 0, DialerIntentHelper.dpToPx(getContext(), 40));
        addView(endCallButton, callbuttonl);

        slider = new SlideToAnswerView(getContext());
        // Swipes on the slider come back as onConfirm (left icon) and onCancel (right icon).
        slider.setAddCallGalaxyResult(this);
        // The slider covers the bottom half of the screen height.
        RelativeLayout.LayoutParams sliderlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2);
        sliderlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(slider, sliderlp);
    }

    @Override
    public final void onKeyPressed(String key) {
        String dialed;
        if ("erase".equals(key)) {
            dialed = this.labelText.getText().toString().trim();
            if (!dialed.isEmpty()) {
                dialed = dialed.substring(0, dialed.length() - 1);
                this.labelText.setText(dialed);
            }
        } else {
            dialed = DialStringUtil.append(this.labelText.getText().toString().trim(), key);
            this.labelText.setText(dialed);
        }
        ((CallActivity) callback).sendDtmf(key);
    }

    @Override
    public final void onConfirm() {
        // Without a session, confirm answers. Cancel and the end-call button end the call.
        if (this.callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_ANSWER);
        }
    }

    @Override
    public final void onCancel() {
        if (this.callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {
            CallSession.onHold = false;
        }
    }

    @Override
    public final void setRinging(boolean ringing) {
        // Exactly one group is visible. While ringing, the slider shows and the control panel and
        // end-call button hide; otherwise the reverse.
        int sliderVisibility = View.INVISIBLE;
        int controlsVisibility = View.VISIBLE;
        if (ringing) {
            controlsVisibility = View.INVISIBLE;
            sliderVisibility = View.VISIBLE;
        }
        this.slider.setVisibility(sliderVisibility);
        this.endCallButton.setVisibility(controlsVisibility);
        this.controls.setVisibility(controlsVisibility);
    }

    @Override
    public final void onClick(View v) {
        if (this.callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {
            CallSession.onHold = false;
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        }
    }

    @Override
    public final void onControlClicked(int controlId) {
        CallControlPanel panel;
        if (controlId == 22) {
            panel = this.controls;
            // ^= true flips keypadShown and tests the new value. The first tap gives true, which
            // hides the top row and avatar and slides the keypad up; the next tap reverses all
            // three.
            if (panel.keypadShown ^= true) {
                panel.topRow.setVisibility(View.INVISIBLE);
                panel.topRow.startAnimation(AnimationUtils.loadAnimation(panel.getContext(), R.anim.fade_out));
            } else {
                panel.topRow.setVisibility(View.VISIBLE);
                panel.topRow.startAnimation(AnimationUtils.loadAnimation(panel.getContext(), R.anim.fade_in));
            }

            if (this.controls.keypadShown) {
                this.avatarView.setVisibility(View.INVISIBLE);
                this.avatarView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
                this.keypad.setVisibility(View.VISIBLE);
                this.keypad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_up));
            } else {
                this.keypad.setVisibility(View.INVISIBLE);
                this.keypad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
                this.avatarView.setVisibility(View.VISIBLE);
                this.avatarView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            }
        } else {
            if (controlId == 21) {
                panel = this.controls;
                // The mute state is read before toggleMute runs, so the colour shows the state
                // after the toggle. Unmuted now turns the icon to the accent colour, about to be
                // muted; muted now turns it white.
                if (!this.audioManager.isMicrophoneMute()) {
                    panel.muteButton.setImageResource(R.drawable.ic_muted);
                    panel.muteButton.setColorFilter(panel.getResources().getColor(R.color.colorAccent));
                } else {
                    panel.muteButton.setImageResource(R.drawable.ic_muted);
                    panel.muteButton.setColorFilter(panel.getResources().getColor(R.color.white));
                }
                AudioRouter.getInstance().toggleMute(this.audioManager);
            } else if (controlId == 23) {
                panel = this.controls;
                // Same pattern as mute: speaker off now turns the icon to the accent colour, for
                // the speaker about to turn on, and on now turns it white.
                if (!this.audioManager.isSpeakerphoneOn()) {
                    panel.speakerButton.setImageResource(R.drawable.ic_volume);
                    panel.speakerButton.setColorFilter(panel.getResources().getColor(R.color.colorAccent));
                } else {
                    panel.speakerButton.setImageResource(R.drawable.ic_volume);
                    panel.speakerButton.setColorFilter(panel.getResources().getColor(R.color.white));
                }
                AudioRouter.getInstance().toggleSpeaker(this.audioManager);
            } else if (controlId == 24) {
                if (this.callSession == null) {
                    return;
                }
                // The icon is reset to white only when the call is already on hold; this branch
                // never applies an on-hold colour.
                if (CallSession.onHold) {
                    panel = this.controls;
                    panel.holdButton.setImageResource(R.drawable.ic_hold);
                    panel.holdButton.setColorFilter(panel.getResources().getColor(R.color.white));
                }
                this.callSession.toggleHold();
            } else if (controlId == 26) {
                // Like hold, bluetooth does nothing without an active session.
                if (this.callSession == null) {
                    return;
                }
                // When switching is allowed, bluetoothOn is flipped before switchBluetooth runs.
                // Otherwise switchBluetooth is still called with the flag unchanged.
                if (CallSession.canSwitchBluetooth()) {
                    this.callSession.bluetoothOn ^= true;

                    this.callSession.switchBluetooth();
                } else {
                    this.callSession.switchBluetooth();
                }
            } else if (controlId == 25) {
                ((CallActivity) callback).startRecordingWithPermission();
            }
        }
    }

    @Override
    public void setAudioRoute(int route) {
        // Calls the base class first, then highlights the Bluetooth control only on the Bluetooth
        // route.
        super.setAudioRoute(route);
        if (route == CallAudioState.ROUTE_BLUETOOTH) {
            this.controls.bluetoothButton.setBackgroundResource(R.drawable.img_bluetooth);
            this.controls.bluetoothButton.setColorFilter(this.controls.getResources().getColor(R.color.colorAccent));
        } else {
            this.controls.bluetoothButton.setImageResource(R.drawable.img_bluetooth);
            this.controls.bluetoothButton.setColorFilter(this.controls.getResources().getColor(R.color.white));
        }
    }
}
