/*
 * Caches one Logger per name. computeIfAbsent returns the same instance for a repeated name, even
 * across threads.
 */
package logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoggerFactory {
    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    public static Logger getLogger(String name) {
        return loggers.computeIfAbsent(name, Logger::new);
    }
}
