/*
 * Turns the app's Java heap use into MemoryReading protobuf messages. startSampling schedules a
 * SwitchRunnable on the class's own single-thread executor, first at once and then every
 * intervalMs. readMemorySample builds one reading from Runtime totals, stamped from the given
 * Timer. samples is a thread-safe queue of readings.
 */
package monitor;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import perflog.PerfLogger;

import perfproto.MemoryReading;

import perfutil.NumberUtils;
import perfutil.Timer;

import runner.SwitchRunnable;

/** Periodically samples the used heap memory of the app. */
public final class MemorySampler {

  public static final PerfLogger log = PerfLogger.getInstance();

  public ScheduledFuture future = null;
  public long intervalMs = -1;

  public final ScheduledExecutorService executor;
  public final ConcurrentLinkedQueue<MemoryReading> samples;
  public final Runtime runtime;

  public MemorySampler() {
    executor = Executors.newSingleThreadScheduledExecutor();
    this.samples = new ConcurrentLinkedQueue<>();
    runtime = Runtime.getRuntime();
  }

  public final MemoryReading readMemorySample(Timer startTime) {
    if (startTime == null) {
      // Returns null when no start time is given.
      return null;
    }
    long timestampUs = startTime.startMicros + startTime.elapsedMicros();
    GeneratedMessageLite.Builder builder = MemoryReading.newBuilder();
    builder.copyOnWrite();
    MemoryReading.setTimestampUs((MemoryReading) builder.instance, timestampUs);
    // Used heap is total minus free, in KiB: 64 MiB total and 16 MiB free give 50331648 / 1024 =
    // 49152.
    long usedAndFreeKb = (runtime.totalMemory() - runtime.freeMemory()) * 1L / 1024;
    builder.copyOnWrite();
    MemoryReading.setUsedMemoryKb((MemoryReading) builder.instance, NumberUtils.toInt(usedAndFreeKb));
    return (MemoryReading) builder.build();
  }

  public final synchronized void startSampling(long intervalMs, Timer startTime) {
    this.intervalMs = intervalMs;
    try {
      // A rejected schedule is only logged; future keeps its previous value.
      future =
          executor.scheduleAtFixedRate(
              new SwitchRunnable(this, 3, startTime), 0, intervalMs, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      e.getMessage();
      log.warn();
    }
  }
}
