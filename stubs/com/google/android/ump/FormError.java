/* Stand-in for Google UMP consent (user-messaging-platform, not served here): only the members the app calls.
 * Offline: the consent info update fails (FormError), consent status stays unknown, no form is ever shown. */
package com.google.android.ump;

public class FormError {
    public interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INTERNET_ERROR = 2;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
