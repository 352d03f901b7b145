// Stand-in for the push SDK's (OneSignal) influence channel (not served here), under the short name
// that f/k/u5/b/a.kt uses (f.k.s5.c.b). Nothing is called on it.
package f.k.s5.c;

public class b {
}
