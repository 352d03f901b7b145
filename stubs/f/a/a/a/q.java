// Stand-in for Google Play Billing's SKU identifier (not served here), under the short name that
// the first commit uses (f.a.a.a.q): field a is the SKU.
package f.a.a.a;

public class q {
    public final String a;

    public q(String sku) {
        this.a = sku;
    }
}
