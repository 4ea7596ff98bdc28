/*
 * Checks the PartialMinutes constants as millisecond values and their sums with whole minutes.
 */
package frc.team3838.core.config.time

import frc.team3838.core.config.time.PartialMinutes.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PartialMinutesTest
{
    @Test
    fun fractionsAreMillisAndSumWithWholeMinutes()
    {
        assertEquals(3750L, OneSixteenthMinute.toMills())
        // Two whole minutes plus a half and an eighth: 120000 + 30000 + 7500 = 157500.
        assertEquals(157500L, PartialMinutes.sumToMillis(2, HalfMinute, OneEighthMinute))
        assertEquals(60000L, PartialMinutes.sumToMillis(0, HalfMinute, HalfMinute))
        assertEquals(180000L, PartialMinutes.sumToMillis(3))
    }

    @Test
    fun enumOrderIsDurationOrderInExactSixteenths()
    {
        assertEquals(values().toList(), values().sortedBy { it.toMills() })
        // The constant at index i must be 3750 × i ms, so the first constant is 0 ms.
        values().forEachIndexed { index, it -> assertEquals(3750L * index, it.toMills(), it.name) }
    }
}
