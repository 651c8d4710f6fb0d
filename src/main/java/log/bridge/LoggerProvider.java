/*
 * Exposes an SLF4J logger factory together with a name string.
 */
package log.bridge;

public interface LoggerProvider {

    org.slf4j.ILoggerFactory getExtendedLogger();

    String getName();

}
