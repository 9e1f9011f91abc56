/*
 * Builds the in-call screen on top of CallerView, using callSession, audioManager and callback
 * from the superclass. The avatar, name, time and sub-label are stacked by relative rules. The
 * slider, control panel and keypad are placed at the bottom and start hidden. The screen registers
 * itself with all three and turns their events into work: slider ends answer or end through
 * DialerIntentHelper, control codes toggle mute, speaker, hold, Bluetooth, recording and the
 * keypad or end the call, and key presses extend the sub-label and are sent as DTMF. setRinging
 * chooses whether the slider or the controls show, and setAudioRoute keeps the Bluetooth icon tint
 * in step with the route.
 */
package app.call.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.telecom.CallAudioState;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import dialer.DialerIntentHelper;
import dial.DialStringUtil;
import callerid.ControlClickListener;
import callerid.CallerView;
import callerid.SlideListener;
import callerid.KeypadListener;
import com.makeramen.roundedimageview.RoundedImageView;
import audio.AudioRouter;
import widgets.CallInfoText;
import session.CallSession;

/**
 * Call screen that receives slider results (SlideListener), control button codes
 * (ControlClickListener) and keypad presses (KeypadListener).
 */
public final class CallScreenView extends CallerView implements SlideListener, ControlClickListener, KeypadListener {
    public AddCallSlider addCallView;
    public CallControlsView callControls;
    public KeypadView padView;

    public CallScreenView(Context base) {
        super(base);

        // Spacer 50dp tall, centred vertically in the parent.
        View view = new View(getContext());
        view.setId(125487);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DialerIntentHelper.dpToPx(getContext(), 50));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(view, layoutParams);
        // The avatar is an oval, a quarter of the screen width on each side, centred at the top.
        avatarView = new RoundedImageView(getContext());
        avatarView.setCornerRadius(10.0f);
        avatarView.setBorderWidth(5.0f);
        avatarView.setBorderColor(Color.BLACK);
        avatarView.setOval(true);
        LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels / 4;
        layoutParams2.height = getResources().getDisplayMetrics().widthPixels / 4;
        // These margins are raw pixels, not dp, so the gap scales with screen density differently
        // from the dp-based sizes.
        layoutParams2.setMargins(0, 200, 0, 0);
        // A generated id is required because the name text is placed below the avatar.
        avatarView.setId(View.generateViewId());
        addView(avatarView, layoutParams2);
        nameText = new BoldText(getContext());
        // The fixed ids 6426 and 5423 let the time text anchor BELOW the name and the sub-label
        // anchor ABOVE the time.
        nameText.setId(6426);
        nameText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lexend_regular.ttf"));
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.addRule(RelativeLayout.BELOW, avatarView.getId());
        layoutParams3.setMargins(0, 30, 0, 0);
        addView(nameText, layoutParams3);
        timeText = new CallInfoText(getContext());
        timeText.setId(5423);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        timeText.setTextColor(Color.WHITE);
        LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams4.addRule(RelativeLayout.BELOW, nameText.getId());
        layoutParams4.setMargins(0, 20, 0, 0);
        addView(timeText, layoutParams4);
        this.subLabelText = new BoldText(getContext());
        this.subLabelText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lexend_regular.ttf"));
        this.subLabelText.setTextColor(Color.WHITE);
        this.subLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
        LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The view is anchored above timeText, and the -100dp bottom margin moves its bottom edge
        // 100dp down past that anchor.
        layoutParams5.setMargins(0, 0, 0, DialerIntentHelper.dpToPx(getContext(), -100));
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams5.addRule(RelativeLayout.ABOVE, this.timeText.getId());
        addView(this.subLabelText, layoutParams5);
        // Same formula as CallControlsView, so the slider, the controls and the keypad offsets all
        // share one row unit.
        int rowHeight = (getResources().getDisplayMetrics().widthPixels * 19) / 100;
        this.addCallView = new AddCallSlider(getContext());
        this.addCallView.setVisibility(View.GONE);
        // Slider releases at either end come back to onConfirm and onCancel.
        this.addCallView.setItfAddCall(this);
        LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int sideInset = rowHeight / 2;
        // With a row height of 205, the slider is inset 102px on each side and sits 205px above
        // the bottom.
        layoutParams6.setMargins(sideInset, 0, sideInset, rowHeight);
        addView(this.addCallView, layoutParams6);
        callControls = new CallControlsView(getContext());
        // The slider and the controls both start GONE; setRinging later chooses which one
        // shows.
        callControls.setVisibility(View.GONE);
        // Button codes come back to onControlClicked.
        callControls.setModeCallResult(this);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The controls share the slider's one-row bottom margin, so both start at the same height
        // above the bottom.
        layoutParams7.setMargins(0, 0, 0, rowHeight);
        addView(callControls, layoutParams7);

        this.padView = new KeypadView(getContext());
        padView.setVisibility(View.GONE);
        // Key presses come back to onKeyPressed.
        padView.setItfPadResult(this);

        LinearLayout padContainer = new LinearLayout(getContext());
        LayoutParams layoutParamsPad = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsPad.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int padHeight = rowHeight * 2;
        // With a 205px row, the margin is 410 + 51 = 461px. This is exactly the bottom edge of the
        // controls' first row: 205 margin, 205 second row, 51 gap. The shown pad therefore covers
        // the row that CallControlsView hides on the same click.
        layoutParamsPad.setMargins(0, 0, 0, padHeight + rowHeight / 4);
        addView(padContainer, layoutParamsPad);

        padContainer.addView(padView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    @Override
    public final void onCancel() {
        // At the right end of the slider, with no session, an end action is started. With a
        // session, only the shared hold flag is cleared.
        if (callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {
            CallSession.onHold = false;
        }
    }

    @Override
    public final void onConfirm() {
        // With a session present, the left end of the slider does nothing.
        if (this.callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_ANSWER);
        }
    }

    @Override
    public final void onControlClicked(int controlId) {
        // The return makes the down animation run only when hiding. A pad left INVISIBLE is shown
        // again by the first branch.
        if (controlId == 22) {
            // Shows the pad with the up animation. Hiding uses INVISIBLE, so the pad keeps its
            // layout space.
            if (padView.getVisibility() != View.VISIBLE) {
                padView.setVisibility(View.VISIBLE);
                padView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_up));
                return;
            }
            padView.setVisibility(View.INVISIBLE);
            padView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
        } else if (controlId == 21) {
            // The tint is chosen from the state before toggleMute runs. If the mic is currently
            // live it is about to be muted, so the icon gets the accent colour.
            if (!this.audioManager.isMicrophoneMute()) {
                callControls.muteIcon.setImageResource(R.drawable.ic_muted);
                callControls.muteIcon.setColorFilter(callControls.getResources().getColor(R.color.colorAccent));
            } else {
                callControls.muteIcon.setImageResource(R.drawable.ic_muted);
                callControls.muteIcon.clearColorFilter();
            }
            AudioRouter.getInstance().toggleMute(this.audioManager);
        } else if (controlId == 23) {
            // The speaker is handled the same way: accent when it is about to turn on, white when
            // it is about to turn off.
            if (!this.audioManager.isSpeakerphoneOn()) {
                callControls.speakerIcon.setImageResource(R.drawable.ic_volume);
                callControls.speakerIcon.setColorFilter(callControls.getResources().getColor(R.color.colorAccent));
            } else {
                callControls.speakerIcon.setImageResource(R.drawable.ic_volume);
                callControls.speakerIcon.setColorFilter(callControls.getResources().getColor(R.color.white));
            }
            AudioRouter.getInstance().toggleSpeaker(this.audioManager);
        } else if (controlId == 24) {
            if (callSession == null) {
                return;
            }
            // The icon is reset to white only when a held call is being resumed. Putting a call on
            // hold leaves the icon as it is here.
            if (CallSession.onHold) {
                callControls.holdIcon.setImageResource(R.drawable.ic_hold);
                callControls.holdIcon.setColorFilter(callControls.getResources().getColor(R.color.white));
            }
            callSession.toggleHold();
        } else if (controlId == 26) {
            // As with hold, bluetooth does nothing with no session.
            if (this.callSession == null) {
                return;
            }
            // bluetoothOn is flipped only when CallSession allows a switch, but switchBluetooth is
            // called either way. The icon tint changes later through setAudioRoute.
            if (CallSession.canSwitchBluetooth()) {
                this.callSession.bluetoothOn = !this.callSession.bluetoothOn;
            }
            this.callSession.switchBluetooth();
        } else if (controlId != 3010) {
            // Code 25 needs callback to be a CallActivity, or the cast throws ClassCastException.
            // Codes with no branch are ignored.
            if (controlId == 25) {
                ((CallActivity) callback).startRecordingWithPermission();
            }
        } else if (this.callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        } else {
            CallSession.onHold = false;
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
        }
    }

    @Override
    public final void onKeyPressed(String key) {
        // The key is appended to the trimmed sub-label and the same key is sent as DTMF through
        // the CallActivity callback.
        this.subLabelText.setText(DialStringUtil.append(this.subLabelText.getText().toString().trim(), key));
        ((CallActivity) callback).sendDtmf(key);
    }

    @Override
    public void setAudioRoute(int route) {
        // The superclass is updated first, then the icon is tinted accent for the Bluetooth route
        // and white for any other route.
        super.setAudioRoute(route);
        if (route == CallAudioState.ROUTE_BLUETOOTH) {
            callControls.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);
            callControls.bluetoothIcon.setColorFilter(callControls.getResources().getColor(R.color.colorAccent));
            return;
        }
        callControls.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);

        callControls.bluetoothIcon.setColorFilter(callControls.getResources().getColor(R.color.white));
    }

    @Override
    public final void setRinging(boolean ringing) {
        // Ringing shows the slider and hides the controls; otherwise the reverse. Both use
        // INVISIBLE, so their space is kept.
        this.addCallView.setVisibility(ringing ? View.VISIBLE : View.INVISIBLE);
        this.callControls.setVisibility(ringing ? View.INVISIBLE : View.VISIBLE);
    }
}
