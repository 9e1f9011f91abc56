package app.calls;

/**
 * Immutable; one of a contact's numbers with its type label.
 */
public final class PhoneNumberItem {

    public final String number;
    public final String type;

    public PhoneNumberItem(String number, String type) {
        this.number = number;
        this.type = type;
    }
}
