package com.miritro.getdetails.truecallerhistory.callerhistory.compass;

import android.content.Context;

/** Names a heading by its side of the world: "45° NE". */
public final class HeadingFormatter {
    private static final String[] SIDES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    public final Context context;

    public HeadingFormatter(Context context) {
        this.context = context;
    }

    public String format(float azimuth) {
        return Math.round(azimuth) % 360 + "° " + SIDES[Math.round(azimuth / 45f) % 8];
    }
}
