package calllog;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.playback.BackgroundJob;

/**
 * Queues background work whenever the observed contacts data changes.
 */
public final class CallLogObserver extends ContentObserver {
    public final ContactsFragment fragment;


    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        ContactsFragment contactsFragment = this.fragment;
        final TaskExecutor taskExecutor = contactsFragment.taskExecutor;
        final FragmentActivity activity = contactsFragment.getActivity();

        // Jobs run one at a time on the shared single-thread executor. The activity is null if the
        // fragment is detached.
        TaskExecutor.executor.execute(new BackgroundJob(taskExecutor, 5, activity));
    }

    public CallLogObserver(ContactsFragment callLogFragment, Handler handler) {
        super(handler);
        this.fragment = callLogFragment;
    }
}
