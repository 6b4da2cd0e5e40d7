/*
 * A checked exception that carries only a message.
 */
package fetch;

public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
