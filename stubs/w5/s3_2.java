// Stand-in for the measurement SDK's interface to the app's analytics: events, user and
// conditional properties, ad exposure and the ids and screen it reports.
package w5;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface s3_2 {
    List d(String origin, String name);

    String e();

    void i(String origin, String name, Bundle params);

    String k();

    Map f(String origin, String name, boolean includeInternal);

    void h(Bundle conditionalProperty);

    long b();

    String g();

    void c(String name, String origin, Bundle params);

    int r(String origin);

    String j();

    void a(String adUnitId);

    void p0(String adUnitId);
}
