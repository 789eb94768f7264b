// Stand-in for the Google Mobile Ads SDK: an ad request and its builder.
package b4;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
