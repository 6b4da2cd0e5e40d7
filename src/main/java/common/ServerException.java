/*
 * An unchecked exception that carries the same error code and message as ApiException.
 */
package common;

public class ServerException extends RuntimeException {
    public final ErrorCode errorCode;

    public ServerException(ErrorCode errorCode) {
        super(errorCode.description);
        this.errorCode = errorCode;
    }
}
