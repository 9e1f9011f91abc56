/*
 * Collects the elements of a sequence, in iteration order, into a list.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.ListUtils;

public final class SequenceLists extends SequenceBase {

    /**
     * Drains the iterator fully into an ArrayList, so it never returns for an endless sequence; an
     * empty sequence gives an empty list.
     */
    public static final List toList(SequenceSource sequence) {
        ArrayList list = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            list.add(object);
        }
        return ListUtils.toReadOnlyList(list);
    }
}
