/*
 * Builds ua.b_2 components that provide VersionInfo: one wraps a fixed name and version, the other
 * defers to a ContextLibraryVersionProvider that gets the version from a Context when it runs.
 */
package app.version;

import android.content.Context;

import ua.l_2;

public final class VersionComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static ua.b_2<?> libraryVersionComponent(String libraryName, String version) {
        // Built eagerly, so a null name or version throws here rather than when the component is
        // used.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        ua.b_2.a_2 builder = ua.b_2.a(VersionInfo.class);
        builder.e = 1;
        builder.f = new ua.a_2(0, libraryVersion);
        return builder.b();
    }

    public static ua.b_2<?> contextVersionComponent(String libraryName, VersionProvider<Context> versionProvider) {
        ua.b_2.a_2 builder = ua.b_2.a(VersionInfo.class);
        builder.e = 1;
        builder.a(l_2.b(Context.class));
        builder.f = new ContextLibraryVersionProvider(libraryName, versionProvider);
        return builder.b();
    }
}
