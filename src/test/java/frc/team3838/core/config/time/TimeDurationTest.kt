/*
 * Checks each TimeDuration factory against known millisecond values, including the Java view
 * through Companion. Also checks that text which is not a duration raises IllegalArgumentException
 * naming that text.
 */
package frc.team3838.core.config.time

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.concurrent.TimeUnit

class TimeDurationTest
{
    @Test
    fun makesDurationsFromPairsTextSecondsAndMillis()
    {
        assertEquals(330000L, TimeDuration.of("5 minutes and 30 seconds").toMillis())
        assertEquals(90000L, TimeDuration.of(1, TimeUnit.MINUTES, 30, TimeUnit.SECONDS).toMillis())
        assertEquals(15000L, TimeDuration.ofSeconds(15).toMillis())
        assertEquals(500L, TimeDuration.ofMillis(500).toMillis())
        // Singular or plural, in any case.
        assertEquals(3600500L, TimeDuration.of("1 hour AND 500 MilliSeconds").toMillis())
        // Every factory from Java, through Companion.
        TimeDurationExamplesJava.creatingTimeDurationsInJava()
    }

    @Test
    fun refusesTextThatIsNoDuration()
    {
        // Each text fails in its own way. "five minutes" has no digits and "parsecs" names no
        // TimeUnit. In "5 minutes and" nothing follows the trailing "and", so the separator
        // pattern can't match. "5minutes" lacks the space between number and unit.
        for (text in listOf("", "five minutes", "5 parsecs", "5 minutes and", "5minutes")) {
            val e = assertThrows<IllegalArgumentException> { TimeDuration.of(text) }
            assertTrue(e.message!!.contains("'$text'"), e.message)
        }
    }
}
