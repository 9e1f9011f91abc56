/*
 * Scrolls the keypad's number view so its last typed characters show.
 */
package calllog;

public final class ScrollToEndTask implements Runnable
{
    @Override
    public final void run()
    {
        // Example: last line ends at 500 px in a 320 px view, so it scrolls to 180; shorter text
        // gives no scroll.
        final int right = (int) (keypad.dialedNumber.getLayout().getLineRight(keypad.dialedNumber.getLineCount() - 1) - keypad.scrollView.getWidth());
        if (right > 0)
        {
            keypad.scrollView.smoothScrollTo(right, 0);
        }
    }

    public final KeypadFragment keypad;

    public ScrollToEndTask(final KeypadFragment keypad)
    {
        super();
        this.keypad = keypad;
    }
}
