package log.bridge;

public interface LoggerFactoryHolder {

    org.slf4j.b getLogger();

    String getLoggerName();

}
