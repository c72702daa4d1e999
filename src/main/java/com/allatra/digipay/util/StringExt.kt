/*
 * Formats a numeric string, e.g. 1234.5 to 1,234.50; empty or unparseable input gives 0.00.
 */
package com.allatra.digipay.util

fun String.toFixed(decimalValue: Int = 0): String {
    var amount = "0.00"
    if (isNotEmpty()) {
        try {
            amount = NumberFormatter.format.format(toDouble())
        } catch (ex: Exception) { }
    }
    return amount
}
