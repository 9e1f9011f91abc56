package app.call.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper.BoldText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import dialer.DialerIntentHelper;
import dial.DialStringUtil;
import callerid.AudioRouteListener;
import callerid.CallerView;
import callerid.DialogListener;
import callerid.NameListener;
import com.makeramen.roundedimageview.RoundedImageView;
import audio.AudioRouter;
import widgets.CallInfoText;
import session.CallSession;

/**
 * Call screen that receives slider results (DialogListener), control button codes
 * (AudioRouteListener) and keypad presses (NameListener).
 */
public final class CallScreenView extends CallerView implements DialogListener, AudioRouteListener, NameListener {
    public AddCallSlider addCallView;
    public CallControlsView callControls;
    public KeypadView padView;

    public CallScreenView(Context base) {
        super(base);

        // Vertically centered spacer view
        View view = new View(getContext());
        // Spacer 50dp tall, centred vertically in the parent (rule 15).
        view.setId(125487);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, DialerIntentHelper.dpToPx(getContext(), 50));
        layoutParams.addRule(15);
        addView(view, layoutParams);
        // Build avatar view
        RoundedImageView borderedImageView = new RoundedImageView(getContext());
        avatarView = borderedImageView;
        borderedImageView.setCornerRadius(10.0f);
        avatarView.setBorderWidth(5.0f);
        avatarView.setBorderColor(-16777216);
        avatarView.setOval(true);
        LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // The avatar is centred horizontally at the top, and its side is a quarter of the screen
        // width, e.g. 1080px gives 270px. The 200 top margin is raw pixels, not dp.
        layoutParams2.addRule(14);
        layoutParams2.addRule(10);
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels / 4;
        layoutParams2.height = getResources().getDisplayMetrics().widthPixels / 4;
        layoutParams2.setMargins(0, 200, 0, 0);
        // A generated id is required because the name text is placed below the avatar (rule 3).
        avatarView.setId(View.generateViewId());
        addView(avatarView, layoutParams2);
        // Build name text view
        BoldText boldText = new BoldText(getContext());
        nameText = boldText;
        // Fixed id so the time text can anchor below this view.
        boldText.setId(6426);
        nameText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lexend_regular.ttf"));
        nameText.setTextColor(-1);
        nameText.setTextSize(2, 27.0f);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams3.addRule(14);
        layoutParams3.addRule(3, avatarView.getId());
        layoutParams3.setMargins(0, 30, 0, 0);
        addView(nameText, layoutParams3);
        // Build CallInfoText view
        CallInfoText callInfoText = new CallInfoText(getContext());
        timeText = callInfoText;
        // Fixed id so subLabelText can anchor above this view.
        callInfoText.setId(5423);
        timeText.setTextSize(2, 10.0f);
        timeText.setTextColor(-1);
        LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams4.addRule(14);
        layoutParams4.addRule(3, nameText.getId());
        layoutParams4.setMargins(0, 20, 0, 0);
        addView(timeText, layoutParams4);
        BoldText boldText2 = new BoldText(getContext());
        this.subLabelText = boldText2;
        boldText2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lexend_regular.ttf"));
        this.subLabelText.setTextColor(-1);
        this.subLabelText.setTextSize(2, 27.0f);
        LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        // The view is anchored above timeText (rule 2), and the -100dp bottom margin moves its
        // bottom edge 100dp down past that anchor.
        layoutParams5.setMargins(0, 0, 0, DialerIntentHelper.dpToPx(getContext(), -100));
        layoutParams5.addRule(14);
        layoutParams5.addRule(2, this.timeText.getId());
        addView(this.subLabelText, layoutParams5);
        // 19% of the screen width, e.g. 1080px gives 205px. It sets the slider height and the
        // bottom gap under the slider and the controls.
        int i2 = (getResources().getDisplayMetrics().widthPixels * 19) / 100;
        AddCallSlider addCallSlider = new AddCallSlider(getContext());
        this.addCallView = addCallSlider;
        addCallSlider.setVisibility(8);
        this.addCallView.setItfAddCall(this);
        LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, i2);
        layoutParams6.addRule(12);
        int i3 = i2 / 2;
        // With i2 = 205, the slider is inset 102px on each side and sits 205px above the bottom
        // (rule 12).
        layoutParams6.setMargins(i3, 0, i3, i2);
        addView(this.addCallView, layoutParams6);
        callControls = new CallControlsView(getContext());
        // The slider and the controls both start GONE; setSpeakerEnabled later chooses which one
        // shows.
        callControls.setVisibility(8);
        callControls.setModeCallResult(this);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams7.addRule(12);
        layoutParams7.setMargins(0, 0, 0, i2);
        addView(callControls, layoutParams7);

        this.padView = new KeypadView(getContext());
        padView.setVisibility(8);
        padView.setItfPadResult(this);

        LinearLayout padContainer = new LinearLayout(getContext());
        LayoutParams layoutParamsPad = new RelativeLayout.LayoutParams(-1, -2);
        layoutParamsPad.addRule(12);
        int padHeight = i2 * 2;
        // Keeps the pad above the two control rows: 2 * 205 + 205 / 4 = 461px from the bottom.
        layoutParamsPad.setMargins(0, 0, 0, padHeight + i2 / 4);
        addView(padContainer, layoutParamsPad);

        // padView stays hidden until the keypad control (22) toggles it.
        padContainer.addView(padView, new LinearLayout.LayoutParams(-1, -2));

    }

    @Override
    public final void onCancel() {
        if (detailsView == null) {
            DialerIntentHelper.startAction(getContext(), 7);
        } else {
            CallSession.onHold = false;
        }
    }

    @Override
    public final void onConfirm() {
        if (this.detailsView == null) {
            DialerIntentHelper.startAction(getContext(), 4);
        }
    }

    @Override
    public final void onRouteChanged(int i) {
        if (i == 22) {
            // Shows the pad with the up animation. Hiding uses INVISIBLE (4), so the pad keeps its
            // layout space.
            if (padView.getVisibility() != 0) {
                padView.setVisibility(0);
                padView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_up));
                return;
            }
            padView.setVisibility(4);
            padView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
        } else if (i == 21) {
            CallControlsView callControlsView = this.callControls;
            // State is read before the toggle below, so the accent tint is applied exactly when
            // the mic is about to become muted.
            if (!this.audioManager.isMicrophoneMute()) {
                callControlsView.muteIcon.setImageResource(R.drawable.ic_muted);
                callControlsView.muteIcon.setColorFilter(callControlsView.getResources().getColor(R.color.colorAccent));
            } else {
                callControlsView.muteIcon.setImageResource(R.drawable.ic_muted);
                callControlsView.muteIcon.clearColorFilter();
            }
            AudioRouter.getInstance().toggleMute(this.audioManager);
        } else if (i == 23) {
            CallControlsView callControlsView2 = this.callControls;
            // Same ordering as mute: the accent marks the speaker state that follows the toggle.
            if (!this.audioManager.isSpeakerphoneOn()) {
                callControlsView2.speakerIcon.setImageResource(R.drawable.ic_volume);
                callControlsView2.speakerIcon.setColorFilter(callControlsView2.getResources().getColor(R.color.colorAccent));
            } else {
                callControlsView2.speakerIcon.setImageResource(R.drawable.ic_volume);
                callControlsView2.speakerIcon.setColorFilter(callControlsView2.getResources().getColor(R.color.white));
            }
            AudioRouter.getInstance().toggleSpeaker(this.audioManager);
        } else if (i == 24) {
            CallSession callSession3 = this.detailsView;
            // With no session, hold does nothing.
            if (callSession3 == null) {
                return;
            }
            if (CallSession.onHold) {
                callSession3.getClass();
                CallControlsView callControlsView3 = this.callControls;
                this.detailsView.getClass();
                callControlsView3.holdIcon.setImageResource(R.drawable.ic_hold);
                callControlsView3.holdIcon.setColorFilter(callControlsView3.getResources().getColor(R.color.white));
            }
            callSession3.toggleHold();
        } else if (i == 26) {
            // As with hold, bluetooth does nothing with no session.
            if (this.detailsView == null) {
                return;
            }
            boolean z = this.detailsView.bluetoothOn;
            if (CallSession.canSwitchBluetooth()) {
                this.detailsView.bluetoothOn = !this.detailsView.bluetoothOn;
            }
            this.detailsView.switchBluetooth();
        } else if (i != 3010) {
            if (i == 25) {
                ((CallActivity) callback).startRecordingWithPermission();
            }
        } else if (this.detailsView == null) {
            DialerIntentHelper.startAction(getContext(), 7);
        } else {
            CallSession.onHold = false;
            DialerIntentHelper.startAction(getContext(), 7);
        }
    }

    @Override
    public final void onNameSelected(String str) {
        // The pressed key is appended to the trimmed text already shown in subLabelText.
        String i = DialStringUtil.append(this.subLabelText.getText().toString().trim(), str);
        this.subLabelText.setText(i);
        // The callback must be a CallActivity, or this cast throws ClassCastException.
        CallActivity callerView = (CallActivity) callback;
        callerView.sendDtmf(str);
    }

    @Override
    public void setAudioRoute(int i) {
        super.setAudioRoute(i);
        CallControlsView callControlsView = this.callControls;
        boolean z = i == 2;
        int i2 = R.color.white;
        if (z) {
            callControlsView.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);
            callControlsView.bluetoothIcon.setColorFilter(callControlsView.getResources().getColor(R.color.colorAccent));
            return;
        }
        callControlsView.bluetoothIcon.setImageResource(R.drawable.img_bluetooth);

        callControlsView.bluetoothIcon.setColorFilter(callControlsView.getResources().getColor(i2));
    }

    @Override
    public final void setSpeakerEnabled(boolean dark) {
        int i = 0;
        // true shows the slider and hides the controls; false does the reverse. Both use
        // INVISIBLE, so their space is kept.
        this.addCallView.setVisibility(dark ? View.VISIBLE : View.INVISIBLE);
        CallControlsView callControlsView = this.callControls;
        if (dark) {
            i = 4;
        }
        callControlsView.setVisibility(i);
    }


}
