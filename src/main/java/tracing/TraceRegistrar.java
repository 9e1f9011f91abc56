/*
 * Returns the registrar's components in their original order. Each component whose field a is
 * non-null is rebuilt as a new b_2 that keeps fields a to e and g, with a TraceComponent wrapping
 * the original in the sixth constructor slot. Components whose a is null are passed through
 * unchanged.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import ua.b_2;
import ua.f_2;

public final class TraceRegistrar implements f_2 {

    @Override
    public final List<b_2<?>> a(ComponentRegistrar registrar) {
        List<b_2<?>> wrappedComponents = new ArrayList<>();
        for (b_2<?> component : registrar.getComponents()) {
            String traceName = component.a;
            if (traceName != null) {
                b_2<?> tracedComponent = new b_2<>(traceName, component.b, component.c, component.d, component.e,
                        new TraceComponent(traceName, component), component.g);
                wrappedComponents.add(tracedComponent);
            } else {
                wrappedComponents.add(component);
            }
        }
        return wrappedComponents;
    }
}
