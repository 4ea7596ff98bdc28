package frc.team3838.core

import frc.team3838.core.config.time.PartialSeconds
import frc.team3838.core.config.time.TimeDuration
import frc.team3838.core.logging.LaconicLeveledLogger
import frc.team3838.core.logging.TextTable
import frc.team3838.core.utils.format
import frc.team3838.core.utils.scaleP1toN1SpeedToNonStallRange
import mu.KotlinLogging
import org.slf4j.event.Level

private val logger = KotlinLogging.logger {}

/**
 * Example robot program: maps joystick values to motor speeds past a stall speed, and logs a
 * status line in its periodic loop that shows at most once per interval.
 */
fun main() {
    val statusLogger = LaconicLeveledLogger(logger, TimeDuration.of("200 milliseconds"), Level.INFO)
    val rumbleMillis = PartialSeconds.sumToMillis(1, PartialSeconds.HalfSecond, PartialSeconds.OneQuarterSecond)

    val rows = listOf(0.05, 0.3, 0.5, -0.8, 1.0).map { joystick ->
        listOf(joystick, joystick.scaleP1toN1SpeedToNonStallRange(0.3, 0.1).format(3))
    }
    print(TextTable.asStringFor(listOf("Joystick", "Motor speed (stall 0.3)"), rows))
    println("Rumble for $rumbleMillis ms")

    // Twenty 20 ms periods: about 400 ms, so the status line shows about twice.
    for (period in 1..20) {
        statusLogger.log("Period {}: driving", period)
        Thread.sleep(20)
    }
}
