// Stand-in for Google UMP consent (user-messaging-platform): the registry does not serve it and no
// consent server is reachable. Consent answers "not required": ads may be requested, no form shows.
package com.google.android.ump;

public class FormError {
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

    @Override
    public String toString() {
        return "FormError(" + errorCode + ", " + message + ")";
    }
}
