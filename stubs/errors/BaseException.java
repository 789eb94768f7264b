// Stand-in for Google Play services' ApiException, the base of the Play Store services' errors.
package errors;

public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
