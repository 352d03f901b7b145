// Stand-in for the push SDK's (OneSignal) outcome source body (not served here), under the short
// name that f/k/u5/b/d_2.kt uses (f.k.u5.b.e_2). Nothing is called on it.
package f.k.u5.b;

public class e_2 {
}
