/*
 * Holds optional direct and indirect bodies for an outcome source. Both are mutable and may be
 * null, which toString prints as null.
 */
package f.k.u5.b

class d_2(var directBody: e_2?, var indirectBody: e_2?) {

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'.toString()
    }
}
