// Stand-in for the push SDK's (OneSignal) outcome event params (not served here), under the short
// name that f/k/u5/b/c.kt uses (f.k.u5.b.b). Nothing is called on it.
package f.k.u5.b;

public class b {
}
