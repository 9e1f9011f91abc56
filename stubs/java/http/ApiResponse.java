package http;

/** Part of the ad-config backend stand-in: an answer, with its body and whether it succeeded. */
public final class ApiResponse<T> {
    public final T body;
    public final Raw raw;

    public ApiResponse(T body, boolean successful) {
        this.body = body;
        this.raw = new Raw(successful);
    }

    public static final class Raw {
        public final boolean successful;

        Raw(boolean successful) {
            this.successful = successful;
        }
    }
}
