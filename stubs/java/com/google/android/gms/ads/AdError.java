package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the error handed to a failed load or show. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
