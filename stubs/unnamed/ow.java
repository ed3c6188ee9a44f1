// Stand-in for the ads SDK's load error.
package unnamed;

public class ow {
}
