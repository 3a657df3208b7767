/*
 * Standard java.util.logging Logger created by name, with no resource bundle.
 */
package logger;

public final class Logger extends java.util.logging.Logger {
    Logger(String name) {
        super(name, null);
    }
}
