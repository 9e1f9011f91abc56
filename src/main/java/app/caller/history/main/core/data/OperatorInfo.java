package app.caller.history.main.core.data;

/** The operator and telecom circle that a number series belongs to. */
public final class OperatorInfo {
    public String operator;
    public String circle;
}
