/*
 * Unit-tests FilamentColor and MaterialEstimate directly, with no activity or Robolectric runner.
 * Each test pairs inputs with exact expected results and lists the inputs that must be rejected.
 * The colour functions return int arrays compared element by element, while calculate returns a
 * nullable decimal whose null marks bad input.
 */
package com.valdatro.android

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of FilamentColor and MaterialEstimate, called plainly. */
class RulesTest {
    /**
     * Compares the exact class, so a subclass such as NumberFormatException fails. A call that
     * returns normally makes exceptionOrNull() null, and the !! then throws.
     */
    private fun refused(call: () -> Unit) = assertEquals(IllegalArgumentException::class, runCatching(call).exceptionOrNull()!!::class)

    @Test
    fun tintRecoloursOnlyClearlyGreenPixels() {
        val transparent = 0x0000FF00
        val marginEight = 0xFF505850.toInt()
        val belowRatio = 0xFFC8D700.toInt()
        assertArrayEquals(
            intArrayOf(transparent, marginEight, belowRatio, 0xFFFF0000.toInt()),
            FilamentColor.tint(intArrayOf(transparent, marginEight, belowRatio, 0xFF00FF00.toInt()), intArrayOf(255, 0, 0))
        )
        // Margin 20 blends half way towards the target mapped into 0..20.
        assertArrayEquals(intArrayOf(0xFF0A140A.toInt()), FilamentColor.tint(intArrayOf(0xFF001400.toInt()), intArrayOf(255, 255, 255)))
        // A target of two components, or one containing 256, is refused.
        refused { FilamentColor.tint(intArrayOf(0), intArrayOf(1, 2)) }
        refused { FilamentColor.tint(intArrayOf(0), intArrayOf(1, 2, 256)) }
    }

    @Test
    fun hexTakesShortAndLongForms() {
        // The short form doubles each digit: a gives aa = 170, b gives bb = 187 and c gives cc =
        // 204, matching the long form.
        assertArrayEquals(intArrayOf(170, 187, 204), FilamentColor.hex("#abc"))
        assertArrayEquals(intArrayOf(170, 187, 204), FilamentColor.hex("#AABBCC"))
        listOf("abc", "#abcd", "#GGGGGG", "").forEach { refused { FilamentColor.hex(it) } }
    }

    @Test
    fun cmykConvertsPercentagesAndRefusesOthers() {
        // Red is 255 × 0.23 × 0.82 ≈ 48.1 → 48, and blue is 255 × 0.93 × 0.82 ≈ 194.5 → 194.
        assertArrayEquals(intArrayOf(48, 209, 194), FilamentColor.cmyk(77.0, 0.0, 7.0, 18.0))
        refused { FilamentColor.cmyk(0.0, 0.0, 0.0, 101.0) }
        refused { FilamentColor.cmyk(-1.0, 0.0, 0.0, 0.0) }
    }

    @Test
    fun calculateRoundsHalfUpAndNullsBadInput() {
        // A comma is accepted as the separator: 1.5 × 1000 / 1000 = 1.50. Spaces are ignored, and
        // 1 × 5 / 1000 = 0.005 rounds half up to 0.01.
        assertEquals("1.50", MaterialEstimate.calculate("1,5", "1000")?.toPlainString())
        assertEquals("0.01", MaterialEstimate.calculate(" 1 ", "5")?.toPlainString())
        listOf("0" to "20", "250" to "", "abc" to "20", "1.1234567" to "20", "-5" to "20").forEach { (grams, price) ->
            assertNull(MaterialEstimate.calculate(grams, price))
        }
    }
}
