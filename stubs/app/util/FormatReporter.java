// Stand-in for the ads SDK's reporter of the formats a native ad was shown in.
package app.util;

import java.util.ArrayList;
import java.util.List;

public class FormatReporter {
    public final List<String> records = new ArrayList<>();

    public void record(String adUnitId, String format, boolean showIcon) {
        records.add(adUnitId + ":" + format + ":" + showIcon);
    }
}
