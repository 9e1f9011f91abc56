/*
 * Adds no members of its own to AutoStartHelper.
 */
package sequence;

import helpers.AutoStartHelper;

public class SequenceBase extends AutoStartHelper {
}
