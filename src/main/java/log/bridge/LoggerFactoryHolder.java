/*
 * Exposes an SLF4J marker factory together with a name string.
 */
package log.bridge;

public interface LoggerFactoryHolder {

    org.slf4j.IMarkerFactory getLogger();

    String getLoggerName();

}
