/*
 * Builds the in-call screen: avatar, name and two text lines at the top, and at the bottom a swipe
 * area while ringing, then a control grid and end button once the call is up. It registers itself
 * as the listener for the swipe knob, the control grid and the keypad, and turns each event into
 * audio toggles through AudioRouter and audioManager, a CallSession action, a CallActivity call or
 * a DialerIntentHelper answer or end action. Whether callSession is null decides, in several
 * handlers, between sending an action and acting on the live session.
 */
package call.ui;

import android.content.Context;
import android.graphics.Color;
import android.telecom.CallAudioState;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dialer.DialerIntentHelper;
import dial.DialStringUtil;
import callerid.ControlClickListener;
import callerid.CallerView;
import callerid.SlideListener;
import callerid.KeypadListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import audio.AudioRouter;
import widgets.CallInfoText;
import session.CallSession;

public final class InCallView extends CallerView implements SlideListener, View.OnClickListener, ControlClickListener, KeypadListener {

    public ImageView endCallButton;
    public InCallControls controls;
    public KeypadView keypad;
    public SwipeAnswerLayout swipeLayout;

    public InCallView(Context context) {
        super(context);

        View divider = new View(getContext());
        // The divider is a one-pixel line centered vertically; its fixed id is not used for layout
        // rules here.
        divider.setId(121212);
        LayoutParams lp_divider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp_divider.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(divider, lp_divider);
        avatarView = new RoundedImageView(getContext());
        avatarView.setOval(true);
        avatarView.setCornerRadius(10f);
        avatarView.setBorderWidth(5f);
        avatarView.setBorderColor(Color.BLACK);
        LayoutParams lp_image = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_image.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_image.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The avatar is a quarter of the screen width, 270 px on a 1080 px screen, placed 200 px
        // below the top.
        int avatarSize = getResources().getDisplayMetrics().widthPixels / 4;
        lp_image.height = lp_image.width = avatarSize;
        lp_image.setMargins(0, 200, 0, 0);
        avatarView.setId(View.generateViewId());
        addView(avatarView, lp_image);

        nameText = new BoldText(getContext());
        nameText.setId(6426);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        LayoutParams lp_name = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_name.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_name.addRule(RelativeLayout.BELOW, avatarView.getId());
        lp_name.setMargins(0, 30, 0, 0);
        addView(nameText, lp_name);


        timeText = new CallInfoText(getContext());
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        timeText.setTextColor(Color.WHITE);
        LayoutParams lp_timeText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_timeText.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // timeText and durationText both sit directly below the name; durationText is pushed 20 dp
        // further down so the two lines do not overlap.
        lp_timeText.addRule(RelativeLayout.BELOW, nameText.getId());
        addView(timeText, lp_timeText);

        durationText = new CallInfoText(getContext());
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        durationText.setTextColor(Color.WHITE);
        LayoutParams lp_duration = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_duration.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_duration.setMargins(0, DialerIntentHelper.dpToPx(getContext(), 20), 0, 0);
        lp_duration.addRule(RelativeLayout.BELOW, nameText.getId());
        addView(durationText, lp_duration);

        swipeLayout = new SwipeAnswerLayout(getContext());
        swipeLayout.setItfAddCall(this);

        // size is 16.7% of screen width, 180 px on 1080, and sets the swipe area (3 × size = 540
        // px, 45 px above the bottom), the controls' bottom margin (5 × size / 2 = 450 px) and the
        // end button (180 px square, 225 px above the bottom).
        int size = (int) (16.7 * getResources().getDisplayMetrics().widthPixels / 100);

        LayoutParams lpSlider = new LayoutParams(LayoutParams.MATCH_PARENT, size * 3);
        lpSlider.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpSlider.setMargins(0, 0, 0, size / 4);
        addView(swipeLayout, lpSlider);

        controls = new InCallControls(getContext());
        // Controls, keypad and end button start hidden. setRinging and onControlClicked
        // reveal them.
        controls.setVisibility(View.GONE);
        controls.setModeCallResult(this);
        LayoutParams lp_controls = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_controls.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_controls.setMargins(0, 0, 0, 5 * size / 2);
        addView(controls, lp_controls);

        keypad = new KeypadView(getContext());
        keypad.setVisibility(View.GONE);
        keypad.setItfPadResult(this);
        LayoutParams lp_keypad = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_keypad.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The keypad sits flush with the bottom and is added after the controls so it draws over
        // them when shown.
        addView(keypad, lp_keypad);

        endCallButton = new ImageView(getContext());
        endCallButton.setVisibility(View.GONE);
        endCallButton.setId(125244);
        endCallButton.setOnClickListener(this);
        endCallButton.setImageResource(R.drawable.ic_end_call);
        LayoutParams lpEndCall = new LayoutParams(size, size);
        lpEndCall.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpEndCall.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpEndCall.setMargins(0, 0, 0, 5 * size / 4);
        addView(endCallButton, lpEndCall);

    }

    @Override
    public void onKeyPressed(String key) {
        // Each pressed key is appended to the duration line, so during keypad use that line shows
        // the digits typed; callback must be a CallActivity or the cast fails.
        durationText.setText(DialStringUtil.append(durationText.getText().toString().trim(), key));
        ((CallActivity) callback).sendDtmf(key);

    }

    @Override
    public void onControlClicked(int id) {
        // Id 22 slides the keypad up; KeypadView's own hide key slides it back down.
        if (id == 22) {
            keypad.setVisibility(View.VISIBLE);
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.anim_up);
            keypad.startAnimation(slide);
        } else if (id == 21) {
            // The tint is set for the state the toggle is about to produce: with the mic live, the
            // icon turns accent before muting; when muted, it turns white before unmuting.
            if (!audioManager.isMicrophoneMute()) {
                controls.muteIcon.setImageResource(R.drawable.ic_muted);
                controls.muteIcon.setColorFilter(controls.getResources().getColor(R.color.colorAccent));
            } else {
                controls.muteIcon.setImageResource(R.drawable.ic_muted);
                controls.muteIcon.setColorFilter(controls.getResources().getColor(R.color.white));

            }
            AudioRouter.getInstance().toggleMute(audioManager);
        } else if (id == 23) {
            // Same pattern as mute: not on speaker means the toggle turns it on, so the icon gets
            // the accent tint first.
            if (!audioManager.isSpeakerphoneOn()) {
                controls.speakerIcon.setImageResource(R.drawable.ic_volume);
                controls.speakerIcon.setColorFilter(controls.getResources().getColor(R.color.colorAccent));
            } else {
                controls.speakerIcon.setImageResource(R.drawable.ic_volume);
                controls.speakerIcon.setColorFilter(controls.getResources().getColor(R.color.white));

            }

            AudioRouter.getInstance().toggleSpeaker(audioManager);
        } else if (id == 24) {
            // Hold does nothing without callSession. With it, a held call gets its icon reset to
            // white, and the call is held or unheld.
            if (callSession == null) {
                return;
            }
            // Only the held-to-unheld case retints here, back to white.
            if (CallSession.onHold) {
                controls.holdIcon.setImageResource(R.drawable.ic_hold);
                controls.holdIcon.setColorFilter(controls.getResources().getColor(R.color.white));
            }
            callSession.toggleHold();
        } else if (id == 26) {
            // As with hold, bluetooth does nothing without callSession.
            if (callSession == null) {
                return;
            }
            boolean isBluetoothOn = callSession.bluetoothOn;
            // When CallSession allows switching, the bluetoothOn flag is flipped before
            // switchBluetooth; otherwise switchBluetooth runs with the flag unchanged.
            if (CallSession.canSwitchBluetooth()) {
                callSession.bluetoothOn = !isBluetoothOn;
                callSession.switchBluetooth();
            } else {
                callSession.switchBluetooth();
            }
        } else if (id == 25) {
            ((CallActivity) callback).startRecordingWithPermission();
        }

    }

    @Override
    public void setAudioRoute(int route) {
        super.setAudioRoute(route);
        // The bluetooth route gets the accent tint; any other route gets white.
        if (route == CallAudioState.ROUTE_BLUETOOTH) {
            controls.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);
            controls.bluetoothIcon.setColorFilter(controls.getResources().getColor(R.color.colorAccent));
        } else {
            controls.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);
            controls.bluetoothIcon.setColorFilter(controls.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onConfirm() {
        // The swipe-up answer only sends the answer action when no session is attached; with a
        // session it does nothing.
        if (callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_ANSWER);
        }
    }

    @Override
    public void setRinging(boolean ringing) {
        int swipeVisibility;
        int controlsVisibility;
        // While ringing only the swipe area shows; afterwards the controls and end button show.
        // INVISIBLE keeps the hidden views' space in the layout, and the keypad is left as it is.
        if (ringing) {
            swipeVisibility = View.VISIBLE;
            controlsVisibility = View.INVISIBLE;
        } else {
            swipeVisibility = View.INVISIBLE;
            controlsVisibility = View.VISIBLE;
        }
        swipeLayout.setVisibility(swipeVisibility);
        endCallButton.setVisibility(controlsVisibility);
        controls.setVisibility(controlsVisibility);
    }

    @Override
    public void onCancel() {
        // Swipe-down rejection ends the call when no session exists; with a session it only clears
        // the shared hold flag.
        if (callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {

            CallSession.onHold = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {
            CallSession.onHold = false;
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        }
    }
}
