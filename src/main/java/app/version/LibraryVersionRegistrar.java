/*
 * Creates a UserAgentProvider from the VersionInfo set obtained from the container, together with
 * the single shared VersionStore, which is created on first use.
 */
package app.version;

import java.util.Set;

import ua.u_2;
import ua.v_2;

public final class LibraryVersionRegistrar implements ua.e_2 {
    @Override
    public final Object c(v_2 container) {
        Set<VersionInfo> versions = container.c(u_2.a(VersionInfo.class));
        // lazily create the shared store
        VersionStore store = VersionStore.instance;
        if (store == null) {
            synchronized (VersionStore.class) {
                store = VersionStore.instance;
                // Checked again under the lock, so a thread that waited reuses the store another
                // thread just created.
                if (store == null) {
                    store = new VersionStore();
                    VersionStore.instance = store;
                }
            }
        }
        return new UserAgentProvider(versions, store);
    }
}
