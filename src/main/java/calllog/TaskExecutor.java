package calllog;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static ExecutorService executor;

    public TaskExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Each new instance replaces the static executor that every caller uses.
        executor = Executors.newSingleThreadExecutor();
    }
}
