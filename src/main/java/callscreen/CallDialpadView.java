/*
 * Builds an in-call screen in code as a RelativeLayout whose sizes all come from the screen width,
 * then switches its parts between a ringing state and an active-call state. setRinging picks the
 * visible set: the slider and side panels while ringing, the end-call button and action panel
 * otherwise. The view hands itself to the slider, keypad and action panel as their result
 * listener, and keypad presses arrive in appendDigit. onConfirm, onControlClicked and appendDigit
 * act through the callSession, audioManager and callback fields of CallerView and the static
 * CallSession.onHold flag.
 */
package callscreen;

import android.content.Context;
import android.graphics.Color;
import android.telecom.CallAudioState;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import dialer.DialerIntentHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import session.CallSession;
import dial.DialStringUtil;
import widgets.CallInfoText;

/**
 * Implements four listener roles so that each child built in the constructor reports back to this
 * one object. It keeps no state beyond the child references below.
 */
public final class CallDialpadView extends CallerView implements View.OnClickListener, DialpadView.DialpadListener, ControlClickListener, SlideListener {


    /**
     * Each child is created once in the constructor and starts GONE, and the methods here only
     * change visibility, backgrounds and color filters.
     */
    public DialpadView keypad;
    public ImageView endCallButton;
    public CallActionPanel actionPanel;
    public SlideToAnswerView slider;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;


    public CallDialpadView(Context context) {
        super(context);


        // Every size derives from the screen width in pixels, so the layout ignores screen height.
        // On a 1080 px wide screen buttonSize is 216, hGap is 77 (77.76 truncated) and vGap is 46
        // (46.44 truncated).
        int buttonSize = getResources().getDisplayMetrics().widthPixels / 5;

        //width
        int hGap = ((int) (getResources().getDisplayMetrics().widthPixels * 7.2f / 100f));
        //hight
        int vGap = ((int) (getResources().getDisplayMetrics().widthPixels * 4.3f / 100f));

        // An invisible vGap square in the middle of the view. The slider, side panels and upper
        // container are placed relative to it through the fixed id 1993, so it must keep that id.
        View vCenter = new View(getContext());
        vCenter.setId(1993);
        LayoutParams params2 = new LayoutParams(vGap, vGap);
        params2.addRule(CENTER_IN_PARENT);
        addView(vCenter, params2);


        slider = new SlideToAnswerView(getContext());
        slider.setVisibility(View.GONE);
        slider.setAddCallResult(this);
        LayoutParams params3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonSize);
        params3.addRule(BELOW, vCenter.getId());
        // Starts buttonSize*2 + vGap*2 below the center mark with hGap*2 on each side, which at
        // 1080 px is 524 px down and 154 px in.
        params3.setMargins(hGap * 2, vGap * 2 + buttonSize * 2, hGap * 2, 0);
        addView(slider, params3);


        leftPanel = new LinearLayout(getContext());
        leftPanel.setVisibility(View.GONE);
        leftPanel.setOnClickListener(this);
        leftPanel.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        leftPanel.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params4 = new LayoutParams(buttonSize, LayoutParams.WRAP_CONTENT);
        params4.addRule(BELOW, vCenter.getId());
        // Top margin is vGap*4.5 + buttonSize - hGap*2, truncated to int. At 1080 px that is 207 +
        // 216 - 154 = 269 px below the center mark, and the right panel reuses the same value so
        // both line up.
        params4.setMargins(hGap * 2, (int) (vGap * 4.5 + buttonSize - hGap * 2), 0, 0);
        addView(leftPanel, params4);


        rightPanel = new LinearLayout(getContext());
        rightPanel.setVisibility(View.GONE);
        rightPanel.setOnClickListener(this);
        rightPanel.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        rightPanel.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params5 = new LayoutParams(buttonSize, LayoutParams.WRAP_CONTENT);
        params5.addRule(BELOW, vCenter.getId());
        // Same width and top margin as the left panel, pinned to the right edge with the side
        // margin moved to the right.
        params5.addRule(ALIGN_PARENT_RIGHT);
        params5.setMargins(0, (int) (vGap * 4.5 + buttonSize - hGap * 2), hGap * 2, 0);
        addView(rightPanel, params5);


        // Starts hidden. onControlClicked(22) shows it and the hide key in appendDigit hides it
        // again.
        keypad = new DialpadView(getContext());
        keypad.setVisibility(View.GONE);
        keypad.setPadResult(this);
        LayoutParams params6 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the whole view. The end-call button is added after it, so that button draws on top
        // of the keypad where they overlap.
        params6.addRule(ALIGN_PARENT_BOTTOM);
        addView(keypad, params6);


        endCallButton = new ImageView(getContext());
        endCallButton.setVisibility(View.GONE);
        endCallButton.setOnClickListener(this);
        endCallButton.setImageResource(R.drawable.ic_end_call);
        endCallButton.setPadding(0, 0, 0, 0);
        LayoutParams params8 = new LayoutParams(buttonSize, buttonSize);
        params8.addRule(ALIGN_PARENT_BOTTOM);
        params8.addRule(CENTER_HORIZONTAL);
        // Half of hGap, which is 38 px at 1080 px. The extra 150 px on the bottom margin is fixed
        // pixels and is not scaled by density.
        int space = ((int) (getResources().getDisplayMetrics().widthPixels * 7.2f / 100f)) / 2;
        params8.setMargins(space, space, space, space + 150);
        addView(endCallButton, params8);


        actionPanel = new CallActionPanel(getContext());
        actionPanel.setVisibility(View.GONE);
        actionPanel.setModeCallResult(this);
        LayoutParams params9 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(actionPanel, params9);


        // Full-size container that ends above the center mark, with a bottom margin of
        // buttonSize*2 + vGap (478 px at 1080 px). It holds only the spacer below.
        RelativeLayout bottomContainer = new RelativeLayout(getContext());
        LayoutParams params10 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params10.addRule(ABOVE, vCenter.getId());
        params10.setMargins(0, 0, 0, buttonSize * 2 + vGap);
        addView(bottomContainer, params10);


        View spaceView = new View(getContext());
        spaceView.setId(123456);
        LayoutParams params11 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vGap);
        params11.addRule(CENTER_VERTICAL);
        bottomContainer.addView(spaceView, params11);

        // avatarView, nameText, timeText and statusText are not declared in this class, so they
        // are inherited from CallerView. This constructor creates and places them.
        avatarView = new RoundedImageView(getContext());
        avatarView.setCornerRadius(10f);
        avatarView.setBorderWidth(5f);
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setOval(true);
        LayoutParams params12 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params12.addRule(CENTER_HORIZONTAL);
        params12.addRule(ALIGN_PARENT_TOP);
        // Makes the avatar a square a quarter of the screen width, 270 px at 1080 px, which
        // overrides the WRAP_CONTENT set just above. The 180 px top margin is not density-scaled.
        params12.height = params12.width = getResources().getDisplayMetrics().widthPixels / 4;
        params12.setMargins(0, 180, 0, 0);
        // A generated id is needed because nameText is placed BELOW this view by its id.
        avatarView.setId(View.generateViewId());
        addView(avatarView, params12);

        nameText = new BoldText(getContext());
        // Fixed ids let the texts chain downward by BELOW rules: avatar, then name, then time,
        // then status.
        nameText.setId(6426);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        LayoutParams params13 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params13.addRule(CENTER_HORIZONTAL);
        params13.addRule(BELOW, avatarView.getId());
        params13.setMargins(0, 30, 0, 0);
        addView(nameText, params13);

        timeText = new CallInfoText(getContext());
        timeText.setId(121214);
        timeText.setTextColor(Color.WHITE);
        timeText.setGravity(Gravity.CENTER_HORIZONTAL);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams params14 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params14.addRule(BELOW, nameText.getId());
        params14.addRule(CENTER_HORIZONTAL);
        params14.setMargins(vGap, 0, vGap, 0);
        addView(timeText, params14);

        // statusText also serves as the display for dialed digits, because appendDigit reads,
        // trims and rewrites its text.
        statusText = new CallInfoText(getContext());
        statusText.setId(121215);
        statusText.setTextColor(Color.WHITE);
        statusText.setGravity(Gravity.CENTER_HORIZONTAL);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams params15 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params15.addRule(BELOW, timeText.getId());
        params15.setMargins(vGap, 30, vGap, 0);
        addView(statusText, params15);
    }

    // 버튼 결과 정보---------------------------
    @Override
    public final void onClick(View view) {
        // leftPanel and rightPanel also send their clicks here, but only the end-call button acts
        // and every other view returns at once.
        if (view != endCallButton) {
            return;
        }
        // With callSession set, the button also clears CallSession.onHold before ending the call.
        if (callSession != null) {
            CallSession.onHold = false;
        }
        DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_END);
    }

    @Override
    public final void onConfirm() {
        // The call is answered only when callSession is null. onCancel does nothing.
        if (callSession == null) {
            DialerIntentHelper.startAction(getContext(), DialerIntentHelper.ACTION_ANSWER);
        }
    }

    @Override
    public final void onCancel() {
    }

    // 키패드 숨기기------------------------

    @Override
    public final void setRinging(boolean ringing) {
        // Ringing shows the slide view and side panels and hides the end-call button and action
        // panel; otherwise the reverse. The keypad is hidden either way.
        int ringingVisibility = ringing ? View.VISIBLE : View.GONE;
        slider.setVisibility(ringingVisibility);
        leftPanel.setVisibility(ringingVisibility);
        rightPanel.setVisibility(ringingVisibility);
        endCallButton.setVisibility(ringing ? View.GONE : View.VISIBLE);
        actionPanel.setVisibility(ringing ? View.GONE : View.VISIBLE);
        // Every call to setRinging closes an open keypad, even when ringing is false.
        keypad.setVisibility(View.GONE);
    }

    // 라우트 바꼈을때--------------------------------------------------------------
    @Override
    public final void onControlClicked(int controlId) {
        // Each control id has one branch. Ids outside 21 to 26 match none of them and do nothing.
        if (controlId == 22) {
            // Shows the keypad in place of the action panel, running zoom_out on the panel and
            // zoom_in on the keypad. appendDigit with isHideButton reverses this.
            actionPanel.setVisibility(GONE);
            keypad.setVisibility(View.VISIBLE);
            actionPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out));
            keypad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in));
        } else if (controlId == 21) {
            // The style is chosen from the microphone state read before toggleMute runs. An
            // unmuted microphone gets the bg_while background with a black filter, and a muted one
            // gets the plain button background back.
            if (!audioManager.isMicrophoneMute()) {
                actionPanel.muteButton.setBackgroundResource(R.drawable.bg_while);
                actionPanel.muteButton.setColorFilter(Color.BLACK);
            } else {
                actionPanel.muteButton.clearColorFilter();
                actionPanel.muteButton.setBackground(CallActionPanel.createButtonBackground(actionPanel.getContext()));
            }
            AudioRouter.getInstance().toggleMute(audioManager);
        } else if (controlId == 23) {
            // Same pattern for the speaker button, using the speakerphone state read before
            // toggleSpeaker runs.
            if (!audioManager.isSpeakerphoneOn()) {
                actionPanel.speakerButton.setBackgroundResource(R.drawable.bg_while);
                actionPanel.speakerButton.setColorFilter(Color.BLACK);
            } else {
                actionPanel.speakerButton.clearColorFilter();
                actionPanel.speakerButton.setBackground(CallActionPanel.createButtonBackground(actionPanel.getContext()));
            }
            AudioRouter.getInstance().toggleSpeaker(audioManager);
        } else if (controlId == 24) {
            // Resets the hold button's look when already on hold, then holds or unholds the call.
            if (callSession == null) {
                return;
            }
            // Only the reset happens here: when CallSession.onHold is set, the hold button gets
            // its plain look back before toggleHold runs. This branch applies no highlight.
            if (CallSession.onHold) {
                actionPanel.holdButton.clearColorFilter();
                actionPanel.holdButton.setBackground(CallActionPanel.createButtonBackground(actionPanel.getContext()));
            }
            callSession.toggleHold();
        } else if (controlId == 26) {
            // Like hold, bluetooth does nothing without callSession.
            if (callSession == null) {
                return;
            }
            // When CallSession.canSwitchBluetooth() is true, bluetoothOn is flipped before
            // switchBluetooth is called. Otherwise switchBluetooth is called with bluetoothOn left
            // as it is.
            if (CallSession.canSwitchBluetooth()) {
                callSession.bluetoothOn = !callSession.bluetoothOn;
                callSession.switchBluetooth();
            } else {
                this.callSession.switchBluetooth();
            }
        } else if (controlId == 25) {
            ((CallActivity) callback).startRecordingWithPermission();
        }
    }

    /**
     * With isHideButton set, key is ignored and the action panel replaces the keypad. Otherwise the
     * key erases or is appended on the status text.
     */
    public final void appendDigit(String key, boolean isHideButton) {
        if (isHideButton) {
            actionPanel.setVisibility(View.VISIBLE);
            keypad.setVisibility(View.GONE);
            actionPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in));
            keypad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out));
        } else {
            if ("erase".equals(key)) {
                // Trims before cutting, so trailing spaces go along with the last character: "123"
                // becomes "12", and "12 " becomes "1". Empty text is left unchanged.
                String number = statusText.getText().toString().trim();
                if (!number.isEmpty()) {
                    statusText.setText(number.substring(0, number.length() - 1));
                }
            } else {
                // The shown text becomes DialStringUtil.append of the trimmed text and the key.
                // The same key is then sent as DTMF through callback, which must be a CallActivity
                // for the cast to succeed.
                statusText.setText(DialStringUtil.append(statusText.getText().toString().trim(), key));
                ((CallActivity) callback).sendDtmf(key);
            }
        }
    }

    @Override
    public void setAudioRoute(int route) {
        // The superclass runs first. The bluetooth route highlights the bluetooth button, and any
        // other route restores its plain background.
        super.setAudioRoute(route);
        if (route == CallAudioState.ROUTE_BLUETOOTH) {
            actionPanel.bluetoothButton.setBackgroundResource(R.drawable.bg_while);
            actionPanel.bluetoothButton.setColorFilter(Color.BLACK);
        } else {
            actionPanel.bluetoothButton.clearColorFilter();
            actionPanel.bluetoothButton.setBackground(CallActionPanel.createButtonBackground(actionPanel.getContext()));
        }
    }
}
