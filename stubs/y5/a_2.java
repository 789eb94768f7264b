// Stand-in for Google Play services' sign-in client.
package y5;

public interface a_2 extends a5.a_2.e_2 {
}
