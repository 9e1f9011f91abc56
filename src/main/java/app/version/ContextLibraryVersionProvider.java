/*
 * Builds a LibraryVersion on demand: c passes Context.class to the container's a(), asks the
 * stored provider for a version string, and pairs it with the fixed library name.
 */
package app.version;

import android.content.Context;

import ua.v_2;

public final class ContextLibraryVersionProvider implements ua.e_2 {
    public final String libraryName;
    public final VersionComponents.VersionProvider versionProvider;

    @Override
    public final Object c(v_2 container) {
        Context context = container.a(Context.class);
        String version = this.versionProvider.getVersion(context);
        // A null version from the provider makes the LibraryVersion constructor throw.
        return new LibraryVersion(this.libraryName, version);
    }

    public ContextLibraryVersionProvider(String libraryName, VersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }
}
