/*
 * Serializable call-log record mapped to recent_calls rows; the DAO adapters and queries read and
 * write its public fields directly.
 */
package app.calls;

import java.io.Serializable;

public final class RecentCall implements Serializable {
    public String callerName;
    public String id;
    public String contactId;
    public String phoneNumber;
    public long callTime;
    public int callType;
    public long callDuration;

    public RecentCall() {
    }

    public RecentCall(String id, String phoneNumber, long callTime, int callType, long callDuration) {
        this.id = id;
        // A new call gets contactId "0", and callerName stays null.
        this.contactId = "0";
        this.phoneNumber = phoneNumber;
        this.callTime = callTime;
        this.callType = callType;
        this.callDuration = callDuration;
    }
}
