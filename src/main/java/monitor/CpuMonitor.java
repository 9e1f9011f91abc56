/*
 * Turns this process's CPU time into CpuReading protobuf messages. The constructor fixes the stat
 * file path from the process id and reads the kernel clock tick rate. startSampling schedules a
 * SwitchTask on a single-thread executor, and readCpuSample builds one reading per call, stamped
 * from the given Timer. samples is a thread-safe queue of readings, while future and intervalMs
 * keep the current schedule.
 */
package monitor;

import android.system.Os;
import android.system.OsConstants;

import com.google.protobuf.GeneratedMessageLite;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import dispatch.SwitchTask;

import perflog.PerfLogger;

import perfproto.CpuReading;

import perfutil.Timer;

/**
 * Periodically samples the CPU time of this process.
 *
 * <p>Reads the user and system CPU times of the process from /proc/[pid]/stat.
 */
public final class CpuMonitor {

  public static final PerfLogger log = PerfLogger.getInstance();

  public static final long MICROS_PER_SECOND = TimeUnit.SECONDS.toMicros(1L);

  public ScheduledFuture future = null;
  public long intervalMs = -1;

  public final ConcurrentLinkedQueue<CpuReading> samples = new ConcurrentLinkedQueue<>();
  public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  public final String statPath;
  /**
   * Clock ticks per second, used to convert the tick counts read from the stat file into
   * microseconds.
   */
  public final long clockTicks;

  public CpuMonitor() {
    statPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
    clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
  }

  /**
   * Starts sampling the CPU every intervalMs.
   */
  public final synchronized void startSampling(long intervalMs, Timer startTime) {
    this.intervalMs = intervalMs;
    try {
      // Runs first with no delay and then every intervalMs; a rejected schedule is only logged and
      // leaves future as it was.
      future =
          executor.scheduleAtFixedRate(
              new SwitchTask(this, 2, startTime), 0, intervalMs, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      e.getMessage();
      log.warn();
    }
  }

  public final CpuReading readCpuSample(Timer startTime) {
    // Without a start time no timestamp can be made, so no reading is returned.
    if (startTime == null) {
      return null;
    }

    // Fetch the metrics of process.
    try (BufferedReader statFile = new BufferedReader(new FileReader(statPath))) {
      // The following index values should be subtracted by 1. CPU times are fetched with
      // indexes of 14 to 17 inclusive.
      long timestampUs = startTime.startMicros + startTime.elapsedMicros();
      String[] procStat = statFile.readLine().split(" ");
      // Child times are added to the process's own user and system times.
      long userTime = Long.parseLong(procStat[13]);
      long userTimeChildren = Long.parseLong(procStat[15]);
      long systemTime = Long.parseLong(procStat[14]);
      long systemTimeChildren = Long.parseLong(procStat[16]);
      GeneratedMessageLite.Builder builder = CpuReading.newBuilder();
      builder.copyOnWrite();
      CpuReading.setTimestampUs((CpuReading) builder.instance, timestampUs);
      // For example, with 100 ticks per second, 250 system plus 50 child ticks give 300 / 100 *
      // 1,000,000 = 3,000,000 microseconds.
      long systemTimeUs =
          Math.round(((double)(systemTime + systemTimeChildren)) / clockTicks * MICROS_PER_SECOND);
      builder.copyOnWrite();
      CpuReading.setSystemTimeUs((CpuReading) builder.instance, systemTimeUs);
      long userTimeUs =
          Math.round(((double)(userTime + userTimeChildren)) / clockTicks * MICROS_PER_SECOND);
      builder.copyOnWrite();
      CpuReading.setUserTimeUs((CpuReading) builder.instance, userTimeUs);
      return (CpuReading) builder.build();
    } catch (IOException | ArrayIndexOutOfBoundsException
        | NumberFormatException
        | NullPointerException e) {
      e.getMessage();
      log.warn();
      // A missing file, an empty or short line or a non-numeric field yields null instead of a
      // reading.
      return null;
    }
  }
}
