/*
 * First-wins completion: complete and fail share one monitor, so only the first call sets done and
 * stores its value; get hands out a fresh, uncompleted Callback with the same id and context.
 */
package app.util;

import app.extractor.ContextFactory;
import app.internal.Factory;

/**
 * The completion of a service call: it is completed with a result or failed with an error, once.
 * Built with an id and the context, it is also the graph's factory of such completions.
 */
public class Callback implements Factory<Callback> {
    public final int id;
    public final ContextFactory context;
    public Object result;
    public Exception error;
    public boolean done;

    public Callback() {
        this(0, null);
    }

    public Callback(int id, ContextFactory context) {
        this.id = id;
        this.context = context;
    }

    @Override
    public Callback get() {
        return new Callback(id, context);
    }

    public synchronized void complete(Object result) {
        // E.g. complete(x) then fail(e) leaves result x and error null; a second complete is
        // ignored in the same way.
        if (!done) {
            done = true;
            this.result = result;
        }
    }

    public synchronized void fail(Exception error) {
        if (!done) {
            done = true;
            this.error = error;
        }
    }
}
