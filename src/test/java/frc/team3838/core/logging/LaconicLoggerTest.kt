/*
 * Checks LaconicLogger's interval gate against a captured logback logger. A held-back call neither
 * logs nor runs its lambda, and calls pass again once the interval has elapsed.
 */
package frc.team3838.core.logging

import frc.team3838.core.config.time.TimeDuration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.util.concurrent.TimeUnit

class LaconicLoggerTest
{
  @Test
  fun passesOneCallPerInterval()
  {
    val (logger, appender) = capturingLogger("laconic.hour")
    val laconic = LaconicLogger(logger, TimeDuration.of(1, TimeUnit.HOURS))
    var secondRan = false

    laconic.info("first")
    laconic.warn { secondRan = true; "second" }
    // A different level changes nothing here, because all levels share one interval.
    laconic.error("third {}", 3)

    assertEquals(listOf("first"), appender.list.map { it.formattedMessage })
    assertFalse(secondRan)
  }

  @Test
  fun passesAgainOnceTheIntervalHasPassed()
  {
    val (logger, appender) = capturingLogger("laconic.short")
    val laconic = LaconicLogger(logger, TimeDuration.ofMillis(50))

    laconic.debug("first")
    // Sleeping for twice the 50 ms interval leaves room for timer slack.
    Thread.sleep(100)
    laconic.debug { "second" }

    assertEquals(listOf("first", "second"), appender.list.map { it.formattedMessage })
  }
}
