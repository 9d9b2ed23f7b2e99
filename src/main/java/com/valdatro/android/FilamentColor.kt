/*
 * Recolors the green parts of a packed ARGB image toward a target color, and turns hex or CMYK
 * input into the RGB triple that tint needs. tint returns a new array of the same length and
 * leaves the input untouched. All three functions reject bad input through require, which throws
 * IllegalArgumentException: a target that is not three 0..255 values, percentages outside 0..100,
 * or a malformed hex string.
 */
package com.valdatro.android

import kotlin.math.roundToInt

object FilamentColor {
    fun tint(pixels: IntArray, target: IntArray): IntArray {
        require(target.size == 3 && target.all { it in 0..255 })
        return IntArray(pixels.size) { index ->
            val pixel = pixels[index]
            val alpha = pixel ushr 24
            val red = (pixel ushr 16) and 0xff
            val green = (pixel ushr 8) and 0xff
            val blue = pixel and 0xff
            val greenMargin = green - maxOf(red, blue)
            // A pixel changes only if green beats both red and blue by more than 8 and by at least
            // 8%. For example, the pixel (40,200,40) with target (47,209,195) gets strength 1 and
            // darkness 40, and comes out as (69,171,162).
            if (alpha == 0 || greenMargin <= 8 || green < maxOf(red, blue) * 1.08) {
                pixel
            } else {
                val strength = minOf(1.0, (greenMargin - 8) / 24.0)
                val darkness = minOf(red, blue)
                fun mapped(value: Int) = darkness + value * (green - darkness) / 255.0
                val rgb = intArrayOf(red, green, blue).mapIndexed { it, value ->
                    ((1 - strength) * value + strength * mapped(target[it])).roundToInt()
                }
                (alpha shl 24) or (rgb[0] shl 16) or (rgb[1] shl 8) or rgb[2]
            }
        }
    }

    fun cmyk(cyan: Double, magenta: Double, yellow: Double, black: Double): IntArray {
        require(listOf(cyan, magenta, yellow, black).all { it in 0.0..100.0 })
        return listOf(cyan, magenta, yellow).map { channel ->
            (255 * (1 - channel / 100) * (1 - black / 100)).roundToInt()
        }.toIntArray()
    }

    fun hex(value: String): IntArray {
        require(Regex("""#(?:[0-9a-fA-F]{3}|[0-9a-fA-F]{6})""").matches(value))
        val compact = value.drop(1)
        // Three digits are doubled one by one, so "#2FD" becomes "22FFDD" before the pairs are
        // parsed.
        val expanded = if (compact.length == 3) compact.flatMap { listOf(it, it) }.joinToString("") else compact
        return intArrayOf(expanded.substring(0, 2).toInt(16), expanded.substring(2, 4).toInt(16), expanded.substring(4, 6).toInt(16))
    }
}
