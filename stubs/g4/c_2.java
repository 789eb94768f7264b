// Stand-in for the Google Mobile Ads SDK: the initialisation-complete listener.
package g4;

public interface c_2 {
    void a(b_2 initializationStatus);
}
