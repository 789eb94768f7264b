// Stand-in for Google Play services' ClientSettings, the settings a client is built with.
package c5;

public final class c_2 {
}
