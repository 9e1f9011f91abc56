/*
 * Interface for a text holder that can be cleared, read as a String, or observed as an i_2.
 */
package textsource;

import p8.i_2;

public interface TextSource {

    public void clear();

    public String getText();

    public i_2<String> getTextFlow();
}
