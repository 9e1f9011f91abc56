package app.caller.history.common.core.features.shake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each shake that ShakeService tells ("shake.detector") to the screen's listener. */
public final class ShakeReceiver extends BroadcastReceiver {
    public final ShakeListener listener;

    public ShakeReceiver(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onShake();
    }
}
