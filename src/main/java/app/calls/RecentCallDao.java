package app.calls;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Access to the recent_calls table (Room DAO).
 */
public interface RecentCallDao {
    /** The newest call of each number, newest first; follows the table as it changes. */
    LiveData<List<RecentCall>> getRecentCallsGrouped();

    /** The same list, one row per number: what the other version's recents screen shows. */
    default LiveData<List<RecentCall>> getDistinctRecentCalls() {
        return getRecentCallsGrouped();
    }

    /** The ids of every stored call. */
    List<String> getAllRecentCallIds();

    void insertRecent(List<RecentCall> recentCalls);

    void deleteRecentCall(RecentCall recentCall);

    void insertRecent(RecentCall recentCall);

    /** Deletes every stored call whose id is not in ids. */
    void deleteCallsNotInList(List<String> ids);
}
