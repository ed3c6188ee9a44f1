// Stand-in for the ads SDK's holder of its client.
package unnamed;

public class qi2 {

    public static final ce4 b = new ce4();
}
