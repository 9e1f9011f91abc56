package callscreen;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.ControlClickListener;

/**
 * Rows of call buttons; a click passes the button's id to the ControlClickListener.
 */
public final class CallActionPanel extends RelativeLayout
    implements android.view.View.OnClickListener
{

    public ControlClickListener audioRouteListener;
    public ImageView ofButton;
    public ImageView muteButton;
    public ImageView volumeButton;
    public ImageView speakerButton;
    public ImageView holdButton;

    /**
     * The pressed state is added first because a StateListDrawable uses the first matching entry;
     * the empty state set matches everything else. Each button needs its own instance.
     */
    public static StateListDrawable createButtonBackground(Context context)
    {
        StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(400);
        drawable.addState(new int[]{android.R.attr.state_pressed},
                context.getDrawable(R.drawable.bg_num_phone_press_viewcallmode));
        drawable.addState(new int[0], context.getDrawable(R.drawable.bg_num_phone_nomal_viewcallmode));
        return drawable;
    }

    /**
     * The id doubles as the action code sent to the listener and as the RelativeLayout anchor id.
     * Ids without a case, such as 27, get no background or image.
     */
    public final ImageView createButton(int i)
    {
        int j = (int)getResources().getDimension(R.dimen.size_add_call) / 3;
        ImageView imageview = new ImageView(getContext());
        imageview.setPadding(j, j, j, j);
        imageview.setOnClickListener(this);
        switch (i)
        {
        case 22:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.keypad);
            break;

        case 25:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.ic_rec);
            imageview.setVisibility(4);
            break;

        case 21:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.ic_muted);
            break;

        case 23:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.ic_volume);
            break;

        case 26:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.img_bluetooth);
            break;

        case 24:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.ic_hold);
            break;

        default:
            break;
        }
        imageview.setId(i);
        return imageview;
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks are ignored until setModeCallResult supplies a listener.
        if (audioRouteListener != null)
        {
            if (view.getId() == 25)
            {
                throw null;
            }
            audioRouteListener.onControlClicked(view.getId());
        }
    }

    public void setModeCallResult(ControlClickListener audioroutelistener)
    {
        audioRouteListener = audioroutelistener;
    }

    public CallActionPanel(Context context)
    {
        super(context);
        // Button side is one fifth of the screen width, margin half of 7.2%, anchor 4.3%: at
        // 1080px that is 216, 38 and 46.
        int j7 = getResources().getDisplayMetrics().widthPixels / 5;
        int k7 = (int)((float)getResources().getDisplayMetrics().widthPixels * 7.2F / 100F);
        int i8 = (int)((float)getResources().getDisplayMetrics().widthPixels * 4.3F / 100F);
        View anchor = new View(getContext());
        // Id 20 stays clear of the button ids 21 to 27 that rules refer to.
        anchor.setId(20);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(i8, i8);
        // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL; 0, 1, 2 and 8 below are
        // LEFT_OF, RIGHT_OF, ABOVE and ALIGN_BOTTOM.
        layoutparams.addRule(12);
        layoutparams.addRule(14);
        addView(anchor, layoutparams);
        int margin = k7 / 2;
        int j8 = getResources().getDisplayMetrics().widthPixels / 5;
        int k8 = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(j7, j7);
        anchorParams.addRule(2, anchor.getId());
        anchorParams.addRule(14);
        // Each button is created, and so has its id, before any view placed relative to it.
        ofButton = createButton(27);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(j7, j7);
        params.addRule(12);
        params.addRule(14);
        params.setMargins(margin, margin, margin, margin);
        addView(ofButton, params);
        muteButton = createButton(21);
        params = new RelativeLayout.LayoutParams(j7, j7);
        params.addRule(12);
        params.addRule(0, ofButton.getId());
        // The extra 150px bottom margin lifts mute, and volume follows it through bottom
        // alignment.
        params.setMargins(margin, margin, margin, margin + 150);
        addView(muteButton, params);
        volumeButton = createButton(26);
        params = new RelativeLayout.LayoutParams(j7, j7);
        params.addRule(1, ofButton.getId());
        params.addRule(8, muteButton.getId());
        params.setMargins(margin, margin, margin, 0);
        addView(volumeButton, params);
        speakerButton = createButton(23);
        params = new RelativeLayout.LayoutParams(j7, j7);
        // Second row: speaker above mute, centered, with keypad and hold bottom-aligned on either
        // side.
        params.addRule(2, muteButton.getId());
        params.addRule(14);
        params.setMargins(margin, margin, margin, margin);
        addView(speakerButton, params);
        ImageView keypadButton = createButton(22);
        params = new RelativeLayout.LayoutParams(j7, j7);
        params.addRule(0, speakerButton.getId());
        params.addRule(8, speakerButton.getId());
        params.setMargins(margin, 0, margin, 0);
        addView(keypadButton, params);
        holdButton = createButton(24);
        params = new RelativeLayout.LayoutParams(j7, j7);
        params.addRule(1, speakerButton.getId());
        params.addRule(8, speakerButton.getId());
        params.setMargins(margin, 0, margin, 0);
        addView(holdButton, params);
    }
}
