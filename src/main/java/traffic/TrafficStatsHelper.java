/*
 * Reads the device's total received and sent byte counts through one shared INSTANCE.
 */
package traffic;

import android.net.TrafficStats;

/**
 * Device-wide traffic counters since boot, 0 where the device does not count.
 */
public final class TrafficStatsHelper {
    public static final TrafficStatsHelper INSTANCE = new TrafficStatsHelper();

    private TrafficStatsHelper() {
    }

    public long getTotalReceiveBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        // TrafficStats returns UNSUPPORTED (-1) where the device keeps no count; mapping it to 0
        // means callers never see a negative count.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public long getTotalTransferBytes() {
        long bytes = TrafficStats.getTotalTxBytes();
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
