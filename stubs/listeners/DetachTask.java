// Stand-in for the ads SDK's task that detaches a message listener from its registry.
package listeners;

import app.util.WeakCallback;

public class DetachTask implements Runnable {
    public final String tag;
    public final WeakCallback listener;
    public final int mode;

    public DetachTask(String tag, WeakCallback listener, int mode) {
        this.tag = tag;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        listener.ribImpl.remove(tag, listener);
    }
}
