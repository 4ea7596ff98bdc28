/*
 * Checks the Logger extensions against a captured logback logger. It covers lazy messages, the
 * text logged for a failing message, logAt with a level held in a variable, and the ifXxxIsEnabled
 * blocks.
 */
package frc.team3838.core.logging

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.slf4j.MarkerFactory
import org.slf4j.event.Level
import ch.qos.logback.classic.Level as LogbackLevel

class LoggingExtsTest {

	@Test
	fun lazyMessagesRunOnlyWhenTheLevelIsEnabled() {
		// At INFO, DEBUG is disabled, so the debug lambda must not run and ran stays false.
		val (logger, appender) = capturingLogger("exys.lazy", LogbackLevel.INFO)
		var ran = false

		logger.debug { ran = true; "hidden" }
		logger.info({ arrayOf<Any?>(1, 2) }) { "a {} b {}" }
		logger.warn({ null }) { "no args" }
		logger.error(IllegalStateException("cause")) { "with throwable" }
		logger.info(MarkerFactory.getMarker("M")) { "with marker" }

		assertFalse(ran)
		assertEquals(listOf("a 1 b 2", "no args", "with throwable", "with marker"), appender.list.map { it.formattedMessage })
		// Index 2 is the error event; its throwable is kept apart from the message text.
		assertEquals("cause", appender.list[2].throwableProxy.message)
	}

	@Test
	fun aMessageThatThrowsBecomesATextLine() {
		val (logger, appender) = capturingLogger("exys.throws")

		logger.info { throw IllegalStateException("boom") }

		assertEquals("Log message invocation failed: java.lang.IllegalStateException: boom", appender.list.single().formattedMessage)
		assertEquals("null", { null }.toStringSafe())
	}

	@Test
	fun logsAtALevelHeldInAVariable() {
		val (logger, appender) = capturingLogger("exys.logAt", LogbackLevel.INFO)
		val noLevel: Level? = null

		logger.logAt(Level.WARN, "w {}", 1)
		// logAt forwards without a check of its own, so the logger's INFO level drops this DEBUG
		// line.
		logger.logAt(Level.DEBUG, "hidden")
		logger.logAt(Level.ERROR) { "lazy" }
		// With a null level, neither overload logs anything.
		logger.logAt(noLevel, "nothing")
		logger.logAt(noLevel) { "nothing" }

		assertEquals(listOf("WARN w 1", "ERROR lazy"), appender.list.map { "${it.level} ${it.formattedMessage}" })
		assertTrue(logger.isEnabledAt(Level.INFO))
		assertFalse(logger.isEnabledAt(Level.DEBUG))
		assertFalse(logger.isEnabledAt(noLevel))
	}

	@Test
	fun runsABlockOnlyWhenTheLevelIsEnabled() {
		val (logger, _) = capturingLogger("exys.ifEnabled", LogbackLevel.INFO)
		val ran = mutableListOf<String>()

		// Only the blocks for enabled levels run, in call order.
		logger.ifDebugIsEnabled { ran += "debug" }
		logger.ifInfoIsEnabled { ran += "info" }
		logger.ifErrorIsEnabled { ran += "error" }

		assertEquals(listOf("info", "error"), ran)
	}
}
