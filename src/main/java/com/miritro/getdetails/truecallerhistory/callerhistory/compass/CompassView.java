/*
 * Shows the compass dial drawable as a fixed image; it does no turning of its own.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.compass;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/** A compass dial. */
public final class CompassView extends AppCompatImageView {
    public CompassView(Context context) {
        super(context);
        setImageResource(R.drawable.compass_dial);
    }
}
