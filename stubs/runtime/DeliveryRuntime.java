// Stand-in for Google's datatransport runtime, whose upload service is not here: the uploader
// keeps each upload it is asked for, in order, instead of sending it.
package runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();
    public final Uploader uploader = new Uploader();

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        public final List<DeliveryContext> uploads = Collections.synchronizedList(new ArrayList<>());

        public void upload(DeliveryContext context, int attempt) {
            uploads.add(context);
        }
    }
}
