/*
 * Wraps the creation of one component in an android.os.Trace section named traceName. c delegates
 * to component.f.c, and the finally block ends the section even when that call throws, so every
 * begin is paired with an end.
 */
package tracing;

import android.os.Trace;

import ua.b_2;
import ua.e_2;
import ua.v_2;

public final class TraceComponent implements e_2 {

    public final String traceName;
    public final b_2 component;

    public TraceComponent(String traceName, b_2 component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object c(v_2 componentContainer) {
        try {
            Trace.beginSection(traceName);
            return component.f.c(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

}
