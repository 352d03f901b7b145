/*
 * Immutable pair of an influence id and the channel value of type b it belongs to.
 */
package f.k.u5.b

import f.k.s5.c.b

class a(val influenceId: String, val channel: b)
