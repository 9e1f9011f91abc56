package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text of the call screens in the regular face (BoldText is the bold one).
 */
public class CallInfoText extends TextView {
    public CallInfoText(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/lexend_regular.ttf"));
    }
}
