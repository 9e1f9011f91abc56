/*
 * Builds a phone keypad screen: twelve key views each append their character to a dialed-number
 * TextView, an erase view drops the last character, and a call view hands the number to SIM
 * selection or dialing. Every key change goes through the static setDialedNumberAndScroll, which
 * sets the text and then schedules a ScrollToEndTask on the horizontal scroll view so the newest
 * digits stay in sight. The view fields are public because that static method and ScrollToEndTask
 * read them directly, so they can only be used after onCreateView has assigned them.
 */
package calllog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import callerid.SimCardHelper;
import dialer.DialerIntentHelper;

public class KeypadFragment extends Fragment
{
    /**
     * Assigned in onCreateView; each of these twelve keys appends one string resource to
     * dialedNumber.
     */
    public TextView digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, digit0Button, starButton, hashButton;
    public ImageView eraseButton;
    public ImageView callButton;
    /**
     * Holds the whole number typed so far; its text is the keypad's only state and is read by
     * every key, erase and call handler.
     */
    public TextView dialedNumber;
    /**
     * Wraps dialedNumber so a long number can scroll sideways; ScrollToEndTask moves it.
     */
    public HorizontalScrollView scrollView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_keypad, container, false);
        // These lookups must come before the listeners below, since every handler dereferences
        // these fields.
        digit0Button = view.findViewById(R.id.b0);
        digit1Button = view.findViewById(R.id.b1);
        digit2Button = view.findViewById(R.id.b2);
        digit3Button = view.findViewById(R.id.b3);
        digit4Button = view.findViewById(R.id.b4);
        digit5Button = view.findViewById(R.id.b5);
        digit6Button = view.findViewById(R.id.b6);
        digit7Button = view.findViewById(R.id.b7);
        digit8Button = view.findViewById(R.id.b8);
        digit9Button = view.findViewById(R.id.b9);
        starButton = view.findViewById(R.id.b_star);
        hashButton = view.findViewById(R.id.b_hash);
        eraseButton = view.findViewById(R.id.erase);
        callButton = view.findViewById(R.id.callIcon);
        scrollView = view.findViewById(R.id.scrollView);

        dialedNumber = view.findViewById(R.id.dialnumber);
        //Loading the Keypads

        digit1Button.setOnClickListener(v -> {
            // Each key rebuilds the string from the current text plus its resource, e.g. text "12"
            // and key 3 give "123", and hands it to setDialedNumberAndScroll so the scroll follows
            // the new text.
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._1));
        });
        digit2Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._2));
        });
        digit3Button.setOnClickListener(v ->
        {

            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._3));
        });
        digit4Button.setOnClickListener(v ->
        {

            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._4));
        });

        digit5Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._5));
        });
        digit6Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._6));
        });
        digit7Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._7));
        });
        digit8Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._8));
        });
        digit9Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._9));
        });
        digit0Button.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._0));
        });
        starButton.setOnClickListener(v ->
        {
            // Star and hash take the same append path as the digits, so they can appear anywhere
            // in the number.
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._star));
        });
        hashButton.setOnClickListener(v ->
        {
            setDialedNumberAndScroll(this, dialedNumber.getText().toString() + getString(R.string._hash));
        });

        eraseButton.setOnClickListener(v -> deleteDialedNumber());

        // Every callback of this watcher is empty, so text changes start no extra work.
        dialedNumber.addTextChangedListener(new NoOpTextWatcher());

        // Set call button listener
        callButton.setOnClickListener(v -> {
            // The number is passed exactly as shown, including an empty string or star and hash
            // characters.
            String phoneNumber = dialedNumber.getText().toString();
            // getContext() is null once the fragment is detached, and the tap then does nothing.
            if (getContext() != null) {
                // With more than one SIM the user picks one before the call; otherwise
                // DialerIntentHelper dials at once.
                if (SimCardHelper.hasMultipleSims(getContext())) {
                    SimCardHelper.showSimPicker(getContext(), phoneNumber);
                } else {
                    DialerIntentHelper.dial(getContext(), phoneNumber);
                }
            }
        });
        return view;
    }

    /**
     * Removes one character from the end, e.g. "1234" becomes "123".
     */
    private void deleteDialedNumber()
    {
        String number = dialedNumber.getText().toString();
        // The length check keeps substring from being called with end index -1, which would throw;
        // an empty number is simply set again.
        if ((number != null) && (number.length() != 0))
        {
            number = number.substring(0, number.length() - 1);
        }
        dialedNumber.setText(number);
    }

    /**
     * Implements each TextWatcher callback with an empty body.
     */
    public static final class NoOpTextWatcher implements TextWatcher
    {
        @Override
        public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {
        }

        @Override
        public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
        }

        @Override
        public final void afterTextChanged(final Editable s)
        {
        }
    }

    /**
     * Sets the text first and only then posts ScrollToEndTask on scrollView with a 100 ms delay,
     * so the task runs on the UI thread after the TextView has had time to lay out the new text;
     * measuring the last line right away could read the old layout.
     */
    public static void setDialedNumberAndScroll(final KeypadFragment keypadFragment, final String newNumber)
    {
        keypadFragment.dialedNumber.setText(newNumber);

        // Scroll to the end after a short delay
        keypadFragment.scrollView.postDelayed(new ScrollToEndTask(keypadFragment), 100);
    }
}
