package com.google.android.play.core.appupdate;

/** Stand-in for Play Core's update info. */
public final class AppUpdateInfo {
    private final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /**
     * Always false here, whatever type is asked.
     */
    public boolean isUpdateTypeAllowed(int type) {
        return false;
    }
}
