// Stand-in for Google Play services' TaskCompletionSource: completes a task once, with a result or
// an error.
package tasks;

public final class ResultSource {
    private Object result;
    private Exception error;
    private boolean complete;

    public synchronized void setResult(Object result) {
        complete(result, null);
    }

    public synchronized void setError(Exception error) {
        complete(null, error);
    }

    /**
     * Completing tells no listeners, unlike TaskCompletionSource, whose task tells its listeners.
     */
    private void complete(Object result, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.error = error;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }
}
