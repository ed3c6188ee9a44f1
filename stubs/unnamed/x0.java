// Stand-in for the ads SDK's ad request and its builder.
package unnamed;

public class x0 {

    public x0(a builder) {
    }

    public static class a {
    }
}
