/*
 * Supplies the three pages of a ViewPager (recent calls, contacts and keypad) and their localized
 * titles. Each page's fragment is created on first request and cached in fragments, so later
 * requests for the same position return the same instance.
 */
package app.calllog;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import calllog.ContactsFragment;
import calllog.KeypadFragment;
import calllog.RecentCallsFragment;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    /**
     * Its length of 3 is also the page count, so adding a page means growing this array and adding
     * a branch to getItem and getPageTitle.
     */
    public Fragment[] fragments = new Fragment[3];

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            if (position == 0) {
                fragments[position] = new RecentCallsFragment();
            } else if (position == 1) {
                fragments[position] = new ContactsFragment();
            } else if (position == 2) {
                fragments[position] = new KeypadFragment();
            } else {
                throw new IllegalArgumentException("Invalid position: " + position);
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public String getPageTitle(int position) {
        int titleResId;
        if (position == 0) {
            titleResId = R.string.recents;
        } else if (position == 1) {
            titleResId = R.string.contacts;
        } else if (position == 2) {
            titleResId = R.string.keypad;
        } else {
            // Positions other than 0, 1 and 2 have no title and return null.
            return null;
        }
        return context.getString(titleResId);
    }
}
