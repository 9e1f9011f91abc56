/*
 * Exposes one shared java.util.logging logger named after this class.
 */
package logging;

import java.util.logging.Logger;

public final class TraceLogger {
    public static final Logger logger = Logger.getLogger(TraceLogger.class.getName());
}
