/*
 * SLF4J Logger adding one log call taking marker, caller class name, numeric level, arguments and
 * throwable; levels run 0 to 40 in steps of ten.
 */
package log.bridge;

import org.slf4j.Logger;
import org.slf4j.Marker;

public interface ExtendedLogger extends Logger {

    int LEVEL_TRACE = 0;
    int LEVEL_DEBUG = 10;
    int LEVEL_INFO = 20;
    int LEVEL_WARN = 30;
    int LEVEL_ERROR = 40;

    void log(Marker marker, String fqcn, int level, String message, Object[] args, Throwable throwable);

}
