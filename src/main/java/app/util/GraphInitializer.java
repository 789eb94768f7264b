/*
 * Delegates get to the given PushService factory and returns whatever it hands out, so that
 * factory decides whether instances are shared or new.
 */
package app.util;

import app.extractor.ContextFactory;
import app.extractor.PushService;
import app.internal.Factory;

/** Hands out the graph's PushService. */
public final class GraphInitializer implements Factory<PushService> {
    public final Factory<PushService> pushService;

    public GraphInitializer(Factory<PushService> pushService, ContextFactory context) {
        this.pushService = pushService;
    }

    @Override
    public PushService get() {
        return pushService.get();
    }
}
