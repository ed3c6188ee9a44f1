// Stand-in for the ads SDK's banner listener.
package unnamed;

public abstract class t0 {

    /** The banner loaded. */
    public void e() {
    }
}
