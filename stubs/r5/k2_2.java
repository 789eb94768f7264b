// Stand-in for the measurement SDK's service (Firebase measurement is not here): it keeps the
// events, properties and ad exposures it is given, answers from them, and runs posted tasks in
// order on its own thread.
package r5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class k2_2 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicLong eventIds = new AtomicLong();
    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Map<String, Long> adExposures = new HashMap<>();
    public String gmpAppId = "";
    public String screenName;
    public String screenClass;
    public String appInstanceId = "";

    /** Runs the task on the service's thread. */
    public void b(Runnable task) {
        worker.execute(task);
    }

    /** The conditional properties of the origin, or of the name when one is given. */
    public synchronized List<Bundle> f(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (name == null || name.equals(property.getString("name")))) {
                found.add(property);
            }
        }
        return found;
    }

    /** The user properties; internal ones (names starting "_") only when asked for. */
    public synchronized Map<String, Object> g(String origin, String name, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        userProperties.forEach((key, value) -> {
            if ((includeInternal || !key.startsWith("_")) && (name == null || name.equals(key))) {
                found.put(key, value);
            }
        });
        return found;
    }

    public long d() {
        return eventIds.incrementAndGet();
    }

    public int c(String origin) {
        return 25;
    }

    synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    synchronized void setConditionalProperty(Bundle property) {
        conditionalProperties.add(new Bundle(property));
    }

    synchronized void clearConditionalProperty(String name, String origin) {
        conditionalProperties.removeIf(p -> name.equals(p.getString("name")) && (origin == null || origin.equals(p.getString("origin"))));
    }

    synchronized void beginAdExposure(String adUnitId) {
        adExposures.put(adUnitId, System.currentTimeMillis());
    }

    synchronized void endAdExposure(String adUnitId) {
        adExposures.remove(adUnitId);
    }
}
