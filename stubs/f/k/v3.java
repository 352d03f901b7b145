// Stand-in for the push SDK's (OneSignal) outcome event (not served here), under the short name
// that f/k/u5/b/c.kt uses (f.k.v3). Nothing is called on it.
package f.k;

public class v3 {
}
