/*
 * Checks what LaconicLeveledLogger.log does, as seen through a captured logback logger: the level
 * it logs at, and that it logs once per interval.
 */
package frc.team3838.core.logging

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.slf4j.event.Level
import java.util.concurrent.TimeUnit

class LaconicLeveledLoggerTest
{
  @Test
  fun logsAtTheChosenLevelOncePerInterval()
  {
    val (logger, appender) = capturingLogger("leveled.warn")
    val laconic = LaconicLeveledLogger(logger, 1, TimeUnit.HOURS, Level.WARN)

    laconic.log("a {} {} {}", 1, 2, 3)
    laconic.log { "b" }

    // Only the first log call passes, with 1, 2 and 3 filling its placeholders; the lambda call
    // within the hour is dropped.
    assertEquals(listOf("WARN a 1 2 3"), appender.list.map { "${it.level} ${it.formattedMessage}" })
  }

  @Test
  fun defaultsToDebugAndLimitsLogApartFromInheritedCalls()
  {
    val (logger, appender) = capturingLogger("leveled.debug")
    val laconic = LaconicLeveledLogger(logger, "1 hour")

    laconic.log("a")
    laconic.log("b")
    // The inherited info call is expected to pass although an hour hasn't elapsed since "a".
    laconic.info("c")

    assertEquals(listOf("DEBUG a", "INFO c"), appender.list.map { "${it.level} ${it.formattedMessage}" })
  }
}
