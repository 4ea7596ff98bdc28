/*
 * Checks the PartialSeconds constants as milliseconds, their sums with whole seconds, the
 * TimeDuration conversion, and that enum order follows duration.
 */
package frc.team3838.core.config.time

import frc.team3838.core.config.time.PartialSeconds.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PartialSecondsTest
{
    @Test
    fun fractionsAreMillisAndSumWithWholeSeconds()
    {
        // A sixteenth of 1000 ms is 62.5, and 63 is expected.
        assertEquals(63L, OneSixteenthSecond.toMills())
        // 2000 + 500 + 63 = 2563.
        assertEquals(2563L, PartialSeconds.sumToMillis(2, HalfSecond, OneSixteenthSecond))
        assertEquals(500L, PartialSeconds.sumToMillis(HalfSecond))
        assertEquals(1000L, PartialSeconds.sumToMillis(0, HalfSecond, HalfSecond))
        assertEquals(3000L, PartialSeconds.sumToMillis(3))
        assertEquals(500L, HalfSecond.toTimeDuration().toMillis())
    }

    @Test
    fun enumOrderIsDurationOrder()
    {
        assertEquals(values().toList(), values().sortedBy { it.toMills() })
        // No two constants may share a duration.
        assertEquals(values().size, values().map { it.toMills() }.toSet().size)
    }
}
