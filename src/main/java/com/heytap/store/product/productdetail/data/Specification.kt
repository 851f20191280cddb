/*
 * Holds one named specification with its values and precomputes valueShow, which is the values
 * joined by newlines.
 */
package com.heytap.store.product.productdetail.data

data class Specification(
    val name: String? = null,
    val value: List<String>? = null,
    var realPosition: Int = 0
) {
    /**
     * Computed once at construction; since value is a val, it stays in step. For example,
     * ["a","b"] gives "a\nb".
     */
    val valueShow: String =
        if (value.isNullOrEmpty()) {
            ""
        } else {
            val sb = StringBuilder()
            value.forEachIndexed { index, s ->
                if (index == 0) {
                    sb.append(s)
                } else {
                    sb.append("\n")
                    sb.append(s)
                }
            }
            sb.toString()
        }
}
