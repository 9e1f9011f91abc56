/*
 * A TextView that loads lexend_bold.ttf from the app assets in both constructors, so it renders
 * bold whether it is built in code or inflated from XML.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldText extends TextView {
    public BoldText(Context context) {
        super(context);

        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/lexend_bold.ttf"); // custom font in assets folder
        setTypeface(face);
    }

    public BoldText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The typeface is set after super applies the XML attributes, so it replaces any font
        // those attributes set.
        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/lexend_bold.ttf");
        setTypeface(face);
    }
}
