/*
 * Wraps any failure of a ServerConfigRequest, keeping its cause, so callbacks deal with one
 * checked type.
 */
package f1;

/** A request that failed: no answer, or no JSON object in it. */
public class NetworkException extends Exception {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
