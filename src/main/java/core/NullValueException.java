package core;

// NullPointerException subtype with an optional message.
public final class NullValueException extends NullPointerException {
    /**
     * Any catch of NullPointerException also catches this type.
     */
    public NullValueException() {
        super();
    }

    public NullValueException(String message) {
        super(message);
    }
}
