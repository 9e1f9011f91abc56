/*
 * Builds a user-agent string of name/version tokens. The set passed in is formatted once at
 * construction; the shared store's entries are formatted on every call and appended after a space.
 */
package app.version;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements UserAgent {
    public final String versions;
    public final VersionStore store;

    public UserAgentProvider(Set<VersionInfo> versions, VersionStore store) {
        this.versions = formatVersions(versions);
        this.store = store;
    }

    /** The store is copied under its lock, so another thread's registration can't break the walk. */
    @Override
    public final String getUserAgent() {
        Set<VersionInfo> all;
        synchronized (this.store.versions) {
            all = new HashSet<>(this.store.versions);
        }
        // With an empty store the fixed string is returned unchanged; if the fixed set was empty
        // but the store is not, the result starts with a space.
        if (!all.isEmpty()) {
            String str = this.versions;
            StringBuilder sb = new StringBuilder(str.length() + 1);
            sb.append(str);
            sb.append(' ');
            synchronized (this.store.versions) {
                all = new HashSet<>(this.store.versions);
            }
            sb.append(formatVersions(all));
            return sb.toString();
        }
        return this.versions;
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order; for
     * example {a/1, b/2} may give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatVersions(Set<VersionInfo> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionInfo> iterator = versions.iterator();
        while (iterator.hasNext()) {
            VersionInfo version = iterator.next();
            sb.append(version.getLibraryName());
            sb.append('/');
            sb.append(version.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
