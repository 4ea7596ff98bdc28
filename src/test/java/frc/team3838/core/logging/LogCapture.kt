package frc.team3838.core.logging

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Test helper: the real logback logger of that name, set to the level, whose events the returned
 * ListAppender keeps, and which no longer writes to the console.
 */
fun capturingLogger(name: String, level: Level = Level.TRACE): Pair<Logger, ListAppender<ILoggingEvent>> {
    val logger = LoggerFactory.getLogger(name) as ch.qos.logback.classic.Logger
    logger.detachAndStopAllAppenders()
    logger.level = level
    logger.isAdditive = false
    val appender = ListAppender<ILoggingEvent>().apply { start() }
    logger.addAppender(appender)
    return logger to appender
}
