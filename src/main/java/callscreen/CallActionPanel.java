/*
 * Builds a group of six call buttons, sized from the screen width and placed near the bottom, and
 * forwards clicks to a listener. The constructor makes each button through createButton, which
 * sets its view id. Later RelativeLayout rules can then place a button relative to ones already
 * added: mute, center and bluetooth below, and keypad, speaker and hold above them. onClick passes
 * the tapped button's id to the listener set by setModeCallResult.
 */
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

    /**
     * Gets every click once set; while it is null, clicks are ignored.
     */
    public ControlClickListener controlClickListener;
    public ImageView centerButton;
    public ImageView muteButton;
    public ImageView bluetoothButton;
    public ImageView speakerButton;
    public ImageView holdButton;

    /**
     * The pressed state is added before the empty state set, which matches any state.
     * StateListDrawable uses the first entry that matches, so in the reverse order the pressed
     * look would never show. The 400 ms exit fade smooths the change back to normal. A new
     * drawable is built on each call, so buttons never share one.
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

    public final ImageView createButton(int id)
    {
        // The padding is a third of the size_add_call dimension, truncated to whole pixels, and
        // insets the icon on all four sides.
        int padding = (int)getResources().getDimension(R.dimen.size_add_call) / 3;
        ImageView imageview = new ImageView(getContext());
        imageview.setPadding(padding, padding, padding, padding);
        imageview.setOnClickListener(this);
        // Ids 21 to 26 get the press-aware background and an icon, and 25 also starts invisible.
        // Any other id, such as the 27 used for the center button, falls to default and gets
        // neither.
        switch (id)
        {
        case 22:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.keypad);
            break;

        case 25:
            imageview.setBackground(createButtonBackground(getContext()));
            imageview.setImageResource(R.drawable.ic_rec);
            imageview.setVisibility(INVISIBLE);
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
        // The id is set here because the constructor's LEFT_OF, RIGHT_OF, ABOVE and ALIGN_BOTTOM
        // rules find buttons by it, and onClick reports it.
        imageview.setId(id);
        return imageview;
    }

    @Override
    public final void onClick(View view)
    {
        // Without a listener the click is dropped; with one, the view's id from createButton is
        // passed on.
        if (controlClickListener != null)
        {
            if (view.getId() == 25)
            {
                throw null;
            }
            controlClickListener.onControlClicked(view.getId());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setModeCallResult(ControlClickListener listener)
    {
        controlClickListener = listener;
    }

    public CallActionPanel(Context context)
    {
        super(context);
        // All sizes scale with the screen width. At 1080 px, buttons are 216 px, the gap is 77 px
        // (so the margin is 38 px) and the anchor is 46 px.
        int buttonSize = getResources().getDisplayMetrics().widthPixels / 5;
        int gap = (int)((float)getResources().getDisplayMetrics().widthPixels * 7.2F / 100F);
        int anchorSize = (int)((float)getResources().getDisplayMetrics().widthPixels * 4.3F / 100F);
        // Anchor view with id 20, centered at the bottom; it has a size but no content.
        View anchor = new View(getContext());
        anchor.setId(20);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(anchorSize, anchorSize);
        layoutparams.addRule(ALIGN_PARENT_BOTTOM);
        layoutparams.addRule(CENTER_HORIZONTAL);
        addView(anchor, layoutparams);
        int margin = gap / 2;
        RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        anchorParams.addRule(ABOVE, anchor.getId());
        anchorParams.addRule(CENTER_HORIZONTAL);
        // The center button sits at the bottom middle; mute and bluetooth are then placed left and
        // right of it by its id.
        centerButton = createButton(27);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(centerButton, params);
        muteButton = createButton(21);
        params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(LEFT_OF, centerButton.getId());
        // The extra 150px bottom margin lifts mute, and bluetooth follows it through bottom
        // alignment.
        params.setMargins(margin, margin, margin, margin + 150);
        addView(muteButton, params);
        bluetoothButton = createButton(26);
        params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params.addRule(RIGHT_OF, centerButton.getId());
        params.addRule(ALIGN_BOTTOM, muteButton.getId());
        params.setMargins(margin, margin, margin, 0);
        addView(bluetoothButton, params);
        speakerButton = createButton(23);
        params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        // Speaker goes above mute, so the raised mute also lifts the upper group; keypad and hold
        // then align to speaker's bottom edge on either side.
        params.addRule(ABOVE, muteButton.getId());
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(speakerButton, params);
        ImageView keypadButton = createButton(22);
        params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params.addRule(LEFT_OF, speakerButton.getId());
        params.addRule(ALIGN_BOTTOM, speakerButton.getId());
        params.setMargins(margin, 0, margin, 0);
        addView(keypadButton, params);
        holdButton = createButton(24);
        params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params.addRule(RIGHT_OF, speakerButton.getId());
        params.addRule(ALIGN_BOTTOM, speakerButton.getId());
        params.setMargins(margin, 0, margin, 0);
        addView(holdButton, params);
    }
}
