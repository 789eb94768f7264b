// Stand-in for the ads SDK's registry of message listeners, by tag, with the operation they wait on.
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ListenerRegistry {
    public final Map<String, ResultListener> listeners = new HashMap<>();
    public PendingFuture pending;
    public Executor executor = Runnable::run;

    public synchronized void remove(String tag, ResultListener listener) {
        listeners.remove(tag, listener);
    }
}
