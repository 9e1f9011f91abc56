/*
 * Holds a non-null library name and version string, compared by value against any VersionInfo.
 */
package app.version;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VersionInfo)) {
            return false;
        }
        VersionInfo that = (VersionInfo) o;
        // Comparing through the VersionInfo getters, not the class, makes this equal to any other
        // VersionInfo type with the same name and version.
        return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
    }

    @Override
    public final int hashCode() {
        // Mixes both string hashes with the constant 1000003; int multiplication wraps on
        // overflow, and equal fields always give equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        String sb = "LibraryVersion{libraryName=" + this.libraryName +
                ", version=" + this.version +
                "}";
        return sb;
    }

    public LibraryVersion(String libraryName, String version) {
        // A null name or version fails at once, so the getters, equals and hashCode never see
        // null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }
}
