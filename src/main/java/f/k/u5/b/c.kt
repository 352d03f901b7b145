/*
 * Single callback taking an influence id, a device state code, an outcome type and an optional
 * event.
 */
package f.k.u5.b

import f.k.v3

interface c {
    fun a(influenceId: String, deviceState: Int, outcomeType: b, outcomeEvent: v3?)
}
