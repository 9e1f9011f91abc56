/*
 * Each construction swaps the shared static executor for a new single-thread one.
 */
package calllog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static ExecutorService executor;

    public TaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }
}
