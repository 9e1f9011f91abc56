/*
 * Exposes a shared java.util.logging logger named after this class.
 */
package logging;

import java.util.logging.Logger;

import logapi.LogSource;

public final class AppLogger implements LogSource {
    public static final Logger logger = Logger.getLogger(AppLogger.class.getName());
}
