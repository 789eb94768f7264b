// Stand-in for Google Play services' OnCompleteListener.
package tasks;

public interface CompletionListener<T> {
    void onComplete(PendingResult<T> result);
}
