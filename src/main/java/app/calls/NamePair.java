package app.calls;

/**
 * Immutable; first holds firstName and second holds lastName.
 */
public final class NamePair {

    public final String first;
    public final String second;

    public NamePair(String firstName, String lastName) {
        this.first = firstName;
        this.second = lastName;
    }
}
