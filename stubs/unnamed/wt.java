// Stand-in for the ads SDK's interstitial load callback.
package unnamed;

public abstract class wt {

    /** The ad failed to load. */
    public void d(ow loadAdError) {
    }

    /** The ad loaded. */
    public void e(Object ad) {
    }
}
