/*
 * Opens SetCallScreenActivity for a custom video, passing its stored path in the "videourl" extra.
 */
package welvolix;

import android.content.Intent;
import android.view.View;

import app.ui.CustomVideoFragment;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.SetCallScreenActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    @Override
	public final void onClick(View view) {
		// position is fixed when the listener is built, so it indexes the list as it was at bind
		// time.
		String url = adapter.videos.get(position).path;

        CustomVideoFragment fragment = (CustomVideoFragment) adapter.listener;

        Intent intent = new Intent(fragment.getContext(), SetCallScreenActivity.class);
        intent.putExtra("videourl", url);
        fragment.startActivity(intent);
	}

    public VideoClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
