// Stand-in for the ads SDK's script channel: delivers each message, once it is started, to the
// listeners of its path.
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptChannel {
    public final Map<String, List<ResultListener>> listeners = new HashMap<>();
    public boolean started;

    public synchronized void addListener(String path, ResultListener listener) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
    }

    public synchronized void start() {
        started = true;
    }

    /** Hands a message to the listeners of its path, once the channel has started. */
    public synchronized void receive(String path, Object context, Map params) {
        if (started) {
            for (ResultListener listener : listeners.getOrDefault(path, new ArrayList<>())) {
                listener.onResult(context, params);
            }
        }
    }
}
