/*
 * On construction, calls the container's a() and then adds itself to the container's j.
 */
package app.registry;

import java.util.HashMap;

import la.e_2;

public final class ComponentRegistrar2 {
    public ComponentRegistrar2(e_2 container) {
        new HashMap();
        container.a();
        container.j.add(this);
    }
}
