/*
 * Converts a mass in grams and a price per kilogram, both as text with a dot or comma decimal
 * separator, into a cost, or null.
 */
package com.valdatro.android

import java.math.BigDecimal
import java.math.RoundingMode

object MaterialEstimate {
    fun calculate(grams: String, pricePerKg: String): BigDecimal? = runCatching {
        val numberPattern = Regex("""[0-9]{1,9}([.,][0-9]{1,6})?""")
        require(numberPattern.matches(grams.trim()) && numberPattern.matches(pricePerKg.trim()))
        val gramValue = grams.trim().replace(',', '.').toBigDecimal()
        val priceValue = pricePerKg.trim().replace(',', '.').toBigDecimal()
        require(gramValue > BigDecimal.ZERO && priceValue > BigDecimal.ZERO)
        // For example, 250 times 24.99 gives 6247.50, and dividing by 1000 rounds half up to 6.25.
        gramValue.multiply(priceValue).divide(BigDecimal(1000), 2, RoundingMode.HALF_UP)
    }.getOrNull()
}
