/*
 * Logging contract with tag-and-message methods at debug, verbose, info, warn and error levels,
 * plus a priority-based log call and a loggability check.
 */
package app.kit.core;

public interface Logger {
    void debug(String tag, String message);

    void error(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void info(String tag, String message);

    boolean isLoggable(int level);

    void log(int priority, String tag, String message);

    void verbose(String tag, String message);

    void verbose(String tag, String message, Throwable throwable);

    void warn(String tag, String message);

    void warn(String tag, String message, Throwable throwable);
}
