/*
 * A checked exception whose message is its error code's description.
 */
package common;

public class ApiException extends Exception {
    public final ErrorCode errorCode;

    public ApiException(ErrorCode errorCode) {
        super(errorCode.description);
        this.errorCode = errorCode;
    }
}
