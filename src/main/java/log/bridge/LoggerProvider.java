package log.bridge;

public interface LoggerProvider {

    org.slf4j.a_2 getExtendedLogger();

    String getName();

}
