// Stand-in for the ads SDK's task around a request.
package app.util;

public class RequestTask {
    public final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }
}
