/*
 * Re-runs the call-log sync whenever the observed content changes, passing the activity of the
 * fragment it was given.
 */
package calllog;

import android.database.ContentObserver;
import android.os.Handler;

public final class CallLogObserver extends ContentObserver
{
    public final RecentCallsFragment fragment;

    public CallLogObserver(RecentCallsFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        super.onChange(selfChange);
        CallLogLoader.syncCallLog(fragment.getActivity());
    }

}
