/*
 * Drives the incoming-call flow under Robolectric. A ringing telecom Call for a known contact is
 * handed to CallManagerService, the CallActivity it starts is built, and each call-screen style is
 * checked. The checks cover the caller's name and controls that must reach Telecom. Instead of a
 * real Telecom link, the call's in-call adapter is a proxy that records method names in the
 * telecom list, which the assertions search. setUp must run before ring, since ring depends on the
 * contact, call details and adapter prepared there. The style for each ring is passed through the
 * "style" preference.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.internal.telecom.IInCallAdapter;
import com.miritro.getdetails.truecallerhistory.callerhistory.FakeContactsProvider;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.call.ui.AddCallSlider;
import app.call.ui.CallScreenView;
import app.dialer.ui.CallScreen;
import app.dialer.ui.SlideToAnswerView;
import callerid.ControlClickListener;
import call.ui.InCallView;
import callscreen.CallDialpadView;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /** What the call asked Telecom to do. */
    private final List<String> telecom = new ArrayList<>();
    private Context context;
    /**
     * A shadowed Call created without its constructor; setUp fills in the fields the tests rely
     * on.
     */
    private Call call;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Contacts come from FakeContactsProvider under the real contacts authority. Its static
        // phones list is cleared so contacts from one test do not carry into the next.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        FakeContactsProvider.phones.clear();
        // Alice's number, 5550100, matches the call's handle, so the caller lookup can resolve to
        // her name.
        FakeContactsProvider.addContact("7", "Alice", "5550100", 2);

        call = Shadow.newInstanceOf(Call.class);
        // Shadow.newInstanceOf skips the constructor, so the call's callback list is set here to
        // an empty copy-on-write list before anything registers a callback.
        ReflectionHelpers.setField(call, "mCallbackRecords", new java.util.concurrent.CopyOnWriteArrayList<>());
        ShadowCall shadowCall = Shadow.extract(call);
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        // The handle is the tel: number 5550100, the same number stored for Alice.
        ReflectionHelpers.setField(details, "mHandle", Uri.fromParts("tel", "5550100", null));
        shadowCall.setDetails(details);
        shadowCall.setState(Call.STATE_RINGING);
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    // Every adapter call is recorded by method name. For playDtmfTone the second
                    // argument, the digit, is appended, so pressing 5 records "playDtmfTone5". The
                    // proxy returns null for every method.
                    telecom.add(method.getName() + (method.getName().equals("playDtmfTone") ? args[1] : ""));
                    return null;
                });
        // The adapter wrapper is loaded by class name and constructed reflectively around the
        // proxy, so calls such as answer on the Call reach the recorder.
        shadowCall.setInCallAdapter(ReflectionHelpers.callConstructor(Class.forName("android.telecom.InCallAdapter"),
                ReflectionHelpers.ClassParameter.from(IInCallAdapter.class, adapter)));
    }

    /** Telecom hands the call to the app's in-call service, which opens the call screen. */
    private CallActivity ring(int style) throws InterruptedException {
        // commit writes the style synchronously, so it is stored before the service and activity
        // run.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putInt("style", style).commit();
        CallManagerService service = Robolectric.setupService(CallManagerService.class);
        // Adding the call must start CallActivity, so the next started activity is its intent.
        service.onCallAdded(call);
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), screen.getComponent().getClassName());
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, screen).setup().get();
        // Runs up to 200 rounds of idling the main looper 10 ms and sleeping 10 ms, about 2 s of
        // each, stopping once the name reads "Alice". Sleeping as well as idling lets work on
        // other threads post back. A timeout does not fail here; tests that need the name assert
        // it themselves.
        for (int i = 0; i < 200 && !"Alice".equals(activity.styleView.nameText.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void eachStyleShowsTheCaller() throws InterruptedException {
        // Index i is the stored style, so style 0 must give CallScreenView, 1 CallScreen, 2
        // InCallView and 3 CallDialpadView.
        Class<?>[] styles = {CallScreenView.class, CallScreen.class, InCallView.class, CallDialpadView.class};
        for (int style = 0; style < styles.length; style++) {
            CallActivity activity = ring(style);
            assertEquals(styles[style], activity.styleView.getClass());
            assertEquals("Alice", activity.styleView.nameText.getText().toString());
        }
    }

    @Test
    public void controlsActOnTheCall() throws InterruptedException {
        CallScreenView screen = (CallScreenView) ring(0).styleView;
        screen.onConfirm();
        // onConfirm on style 0 answers the call, which reaches the proxy as answerCall.
        assertTrue(telecom.contains("answerCall"));

        // The call is marked active before the mute and speaker controls are clicked, as for a
        // connected call.
        Shadow.<ShadowCall>extract(call).setState(Call.STATE_ACTIVE);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ((android.view.View) screen.callControls.muteIcon.getParent()).performClick();
        // Each control is clicked through the icon's parent, and its effect is read back from
        // AudioManager.
        assertTrue(audio.isMicrophoneMute());
        ((android.view.View) screen.callControls.speakerIcon.getParent()).performClick();
        assertTrue(audio.isSpeakerphoneOn());

        // Key "5" must both send a DTMF tone and show the digit in the sub label.
        screen.onKeyPressed("5");
        assertTrue(telecom.contains("playDtmfTone5"));
        assertEquals("5", screen.subLabelText.getText().toString());

        // Control 3010 must end the call, reaching the proxy as disconnectCall.
        screen.onControlClicked(3010);
        assertTrue(telecom.contains("disconnectCall"));
    }

    @Test
    public void holdAndBluetoothActOnTheConnectedCall() throws InterruptedException {
        CallScreen screen = (CallScreen) ring(1).styleView;
        CallManagerService service = CallManagerService.instance;
        // Offering both earpiece and Bluetooth routes gives the Bluetooth control a route to
        // switch to and back from.
        Shadow.<ShadowInCallService>extract(service)
                .setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_BLUETOOTH);
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setState(Call.STATE_ACTIVE);
        // setState only changes what getState returns. triggerStateChanged also notifies
        // registered callbacks, and idling lets the screen handle that before hold is pressed.
        shadowCall.triggerStateChanged(Call.STATE_ACTIVE);
        shadowOf(Looper.getMainLooper()).idle();

        ((android.view.View) screen.controls.holdButton.getParent()).performClick();
        assertTrue(telecom.contains("holdCall"));
        shadowCall.setState(Call.STATE_HOLDING);
        // The call must actually report HOLDING before the second click is expected to unhold it.
        shadowCall.triggerStateChanged(Call.STATE_HOLDING);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.View) screen.controls.holdButton.getParent()).performClick();
        assertTrue(telecom.contains("unholdCall"));

        ((android.view.View) screen.controls.bluetoothButton.getParent()).performClick();
        // The first Bluetooth click must route audio to Bluetooth, and the second must route it
        // back to the earpiece.
        assertEquals(CallAudioState.ROUTE_BLUETOOTH, service.getCallAudioState().getRoute());
        ((android.view.View) screen.controls.bluetoothButton.getParent()).performClick();
        assertEquals(CallAudioState.ROUTE_EARPIECE, service.getCallAudioState().getRoute());

        screen.onClick(screen.endCallButton);
        assertTrue(telecom.contains("disconnectCall"));
    }

    @Test
    public void bluetoothBeforeTheCallConnectsDoesNothing() throws InterruptedException {
        // Control 26 is sent to each of the four styles while the call is still ringing. There is
        // no assertion, so the test passes as long as no style throws.
        for (int style = 0; style < 4; style++) {
            CallActivity activity = ring(style);
            ((ControlClickListener) activity.styleView).onControlClicked(26);
        }
    }

    @Test
    public void slidersPulseOnceAndStopWhenTheScreenCloses() throws InterruptedException {
        CallScreenView screen = (CallScreenView) ring(0).styleView;
        AddCallSlider slider = screen.addCallView;
        // A 1000x200 layout gives the slider a size, so the touch at x=5, y=100 falls inside its
        // bounds.
        slider.layout(0, 0, 1000, 200);
        // A tap outside the ring starts no second pulse: one step per 200 ms.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 100, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        int frame = slider.frame;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Frames cycle modulo 5, one step per 200 ms, so the frame must be exactly one past the
        // sample: a sample of 4 must be followed by 0.
        assertEquals((frame + 1) % 5, slider.frame);

        // Once detached, the slider must stop animating, so a further second leaves the frame
        // unchanged.
        screen.removeView(slider);
        frame = slider.frame;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(frame, slider.frame);

        SlideToAnswerView answer = ((CallScreen) ring(1).styleView).slider;
        ((ViewGroup) answer.getParent()).removeView(answer);
        // The style-1 answer slider is detached the same way; its knob offset is zeroed and must
        // stay at 0 through a second of idling.
        answer.knobOffset = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, answer.knobOffset, 0f);
    }

    @Test
    public void notificationEndButtonEndsTheCall() throws InterruptedException {
        ring(0);
        // Starting CallService_New with the action "end" must reject the ringing call.
        Robolectric.buildService(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallService_New.class,
                new Intent("end")).create().startCommand(0, 1);
        assertTrue(telecom.contains("rejectCall"));
        // The ongoing call's channel shows its notification.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an unknown id, so channel "001" must exist for
        // this line to pass.
        assertTrue(notifications.getNotificationChannel("001").getImportance() > NotificationManager.IMPORTANCE_NONE);
    }
}
