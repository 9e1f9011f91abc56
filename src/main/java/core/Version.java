/*
 * Each component takes its own byte of versionCode, so comparing that single int orders versions
 * by major, then minor, then patch. The toString method prints the dotted form.
 */
package core;

import checks.Preconditions;
import ranges.IntInterval;

// Version 1.7.10; ordering and equality use the packed versionCode.
public final class Version implements Comparable {
    public static final Version CURRENT = new Version();

    public final int major;
    public final int minor;
    public final int patch;
    public final int versionCode;

    public Version() {
        this.major = 1;
        this.minor = 7;
        this.patch = 10;
        // Rejects any component above the upper bound of a 0..255 interval, which keeps each part
        // within one byte of the packed code.
        if (!(1 <= new IntInterval(0, 255).upper && 7 <= new IntInterval(0, 255).upper
                && 10 <= new IntInterval(0, 255).upper)) {
            throw new IllegalArgumentException("Version components are out of range: 1.7.10");
        }
        // versionCode = 1 * 65536 + 7 * 256 + 10 = 67338
        this.versionCode = (major * 65536) + (minor * 256) + patch;
    }

    @Override
    public final int compareTo(Object other) {
        Version that = (Version) other;
        Preconditions.checkNotNullParameter("other", that);
        // The subtraction cannot overflow, because packed codes stay below 2^24. A negative result
        // means this version is older.
        return this.versionCode - that.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Any object that is not a Version, including null, is unequal.
        Version that = obj instanceof Version ? (Version) obj : null;
        if (that == null) return false;
        return this.versionCode == that.versionCode;
    }

    @Override
    public final int hashCode() {
        return this.versionCode;
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }
}
