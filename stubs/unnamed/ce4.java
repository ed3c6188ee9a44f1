// Stand-in for the ads SDK's client.
package unnamed;

public class ce4 {
}
