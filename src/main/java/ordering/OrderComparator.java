package ordering;

import layout.Layout;

import java.util.Comparator;

/*
 * Compares entries by their integer index; the kind selects which entry type is compared.
 */
public final class OrderComparator implements Comparator
{
    /**
     * Fixed at construction; 0 orders Table.Row entries and any other value orders Layout.Cell
     * entries.
     */
    public final int kind;

    public OrderComparator (int arg) {
        kind = arg;
    }

    @Override
    public final int compare(Object arg0, Object arg1)
    {
        switch (kind) {
            case 0:
                Table.Row lhs0 = (Table.Row) arg0;
                Table.Row rhs0 = (Table.Row) arg1;
                // Integer.compare avoids the overflow subtraction would give, such as MIN_VALUE
                // minus 1.
                return Integer.compare(lhs0.index, rhs0.index);
            default:
                // Arguments not matching the kind throw ClassCastException.
                Layout.Cell lhs1 = (Layout.Cell) arg0;
                Layout.Cell rhs1 = (Layout.Cell) arg1;
                // Cells sort by their ref's index.
                return Integer.compare(lhs1.ref.index, rhs1.ref.index);
        }
    }
}
