/*
 * Continuation run when an ad step finishes or is skipped.
 */
package app.ads;

public interface AdCompletionListener {
    void onComplete();
}
