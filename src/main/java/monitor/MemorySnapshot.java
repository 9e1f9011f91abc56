/*
 * Captures device memory state once, at construction. The constructor gets the process Runtime and
 * the ActivityManager, then fills memoryInfo through getMemoryInfo. memoryInfo therefore holds
 * values from that moment and is not refreshed afterwards.
 */
package monitor;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;

import perflog.PerfLogger;

/**
 * Takes a snapshot of the memory useage of the device.
 */
public final class MemorySnapshot {

  private static final PerfLogger logger = PerfLogger.getInstance();

  public final Runtime runtime;
  public final ActivityManager activityManager;
  public final MemoryInfo memoryInfo;

  public MemorySnapshot(Context context) {
    this.runtime = Runtime.getRuntime();
    this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    this.memoryInfo = new MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
  }
}
