package calllog;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.playback.BackgroundJob;

/**
 * Queues background work whenever the observed contacts data changes.
 */
public final class ContactsObserver extends ContentObserver {
    public final ContactsFragment fragment;


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final TaskExecutor taskExecutor = fragment.taskExecutor;
        final FragmentActivity activity = fragment.getActivity();

        // Jobs run one at a time on the shared single-thread executor. The activity is null if the
        // fragment is detached.
        TaskExecutor.executor.execute(new BackgroundJob(taskExecutor, 5, activity));
    }

    public ContactsObserver(ContactsFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }
}
