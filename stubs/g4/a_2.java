// Stand-in for the Google Mobile Ads SDK: one adapter's status (description, latency in ms).
package g4;

public interface a_2 {
    String a();

    int b();
}
