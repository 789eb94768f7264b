// Stand-in for the ads SDK's future of a pending operation, telling its listeners when it completes.
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;

    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable onExecutor = () -> executor.execute(listener);
        if (done) {
            onExecutor.run();
        } else {
            listeners.add(onExecutor);
        }
    }

    public void complete() {
        List<Runnable> toRun;
        synchronized (this) {
            done = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        toRun.forEach(Runnable::run);
    }
}
