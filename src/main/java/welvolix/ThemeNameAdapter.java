/*
 * Supplies the pager's three fragment pages and reads each page title from string resources
 * through the stored context.
 */
package welvolix;

import android.content.Context;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.CustomVideoFragment;
import app.ui.ThemeFragment;
import app.ui.VideoListFragment;

public final class ThemeNameAdapter extends FragmentPagerAdapter {

    public final Context context;

	/**
	 * Page 0 holds the call-screen styles, 1 the videos to download and 2 the user's own videos.
	 */
	@Override
	public final Fragment getItem(int position) {
		if (position == 0) {
			return new ThemeFragment();
		}
		// Any position other than 0 and 1 yields CustomVideoFragment, and a new fragment is built
		// on each call.
		return position == 1 ? new VideoListFragment() : new CustomVideoFragment();
	}

	@Override
	public final int getCount() {
		// Must match the three cases handled by getItem and getPageTitle.
		return 3;
	}

	@Override
	public final String getPageTitle(int position) {
        int index;

        // Titles map 0 to gestures, 1 to background and 2 to custom; any other position gets null.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    return null;
                }

                index = R.string.custom;
            } else {
                index = R.string.background;
            }
        } else {
            index = R.string.gestures;
        }

		return context.getString(index);
	}

    public ThemeNameAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }
}
