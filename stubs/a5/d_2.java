// Stand-in for Google Play services' GoogleApiClient: its connection and failure listeners.
package a5;

public final class d_2 {
    public interface a_2 {
    }

    public interface b_2 {
    }
}
