/*
 * Adds nothing to RequestTask and only hands the request to its constructor.
 */
package app.util;

public final class RequestWrapper extends RequestTask {

    public RequestWrapper(Request request) {
        super(request);
    }
}
