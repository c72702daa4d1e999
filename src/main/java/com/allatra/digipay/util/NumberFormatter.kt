/*
 * Shared amount format with grouped thousands and exactly two decimals.
 */
package com.allatra.digipay.util

import java.text.DecimalFormat

object NumberFormatter {

    val format: DecimalFormat = DecimalFormat("#,##0.00")

}
