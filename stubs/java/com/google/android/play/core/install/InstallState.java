package com.google.android.play.core.install;

/** Stand-in for Play Core's install state (11 is "downloaded"). */
public final class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
