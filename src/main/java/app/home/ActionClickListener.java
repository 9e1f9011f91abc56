/*
 * Click handler that picks one of three actions by the kind passed at construction, casting the
 * stored host activity to the type that action needs. Kind 0 asks SplashActivity to check for an
 * app update again. Kind 1 continues the no-ads flow of StartOneActivity. Any other kind starts an
 * activity for a result with request code 0xCB8, and SplashActivity.onActivityResult answers that
 * code by calling navigateNext.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import actions.UpdateRetryCallback;

import plugin.adsdk.extras.StartOneActivity;

import app.ads.AdHostActivity;

import codec.StringCodec;

public final class ActionClickListener implements View.OnClickListener {
    public final AdHostActivity target;
    public final int kind;

    public ActionClickListener(AdHostActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if target is not a SplashActivity, so kind 0
                // must only be used with that host, as launchNextScreen does.
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.checkForUpdate(new UpdateRetryCallback(splashActivity));
                break;
            }
            case 1: {
                // no ads flow from StartOneActivity
                StartOneActivity activity = (StartOneActivity) target;
                // Prefers the intent handed over as NO_ADS_INTENT and falls back to
                // StartOneActivity.launch when there is none.
                Intent parcelableExtra = activity.getIntent().getParcelableExtra("NO_ADS_INTENT");
                if (parcelableExtra != null) {
                    activity.launchIntent(parcelableExtra);
                } else {
                    StartOneActivity.launch(activity);
                }
                break;
            }


            default: {
                Bundle bundle = new Bundle();
                bundle.putString(StringCodec.decode(6771270272225145939L), StringCodec.decode(6771270392484230227L));
                // The data Uri is built from a decoded scheme and this app's own package name,
                // with no fragment.
                Uri uri = Uri.fromParts(StringCodec.decode(6771270615822529619L), target.getPackageName(), null);
                Intent intent = new Intent(StringCodec.decode(6771270512743314515L)).setData(uri)
                        .putExtra(StringCodec.decode(6771270847750763603L), StringCodec.decode(6771270968009847891L))
                        .putExtra(StringCodec.decode(6771270916470240339L), bundle);
                // Request code 0xCB8 (3256) brings the result back to
                // SplashActivity.onActivityResult, which calls navigateNext for any result code.
                target.startActivityForResult(intent, 0xCB8);
                break;
            }
        }
    }
}
