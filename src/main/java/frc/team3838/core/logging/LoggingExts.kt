/*
 * Extends the SLF4J Logger with three groups of helpers. For each level, the lambda overloads
 * check the matching isXxxEnabled first and only then build the message through toStringSafe,
 * passing it to the Logger's own String method. The logAt overloads pick the level method from an
 * org.slf4j.event.Level value known only at run time. Their lambda forms route through the lazy
 * overloads, and the others go straight to the Logger's members. isEnabledAt and the
 * ifXxxIsEnabled helpers answer or act on the same checks without logging anything.
 */
package frc.team3838.core.logging

import frc.team3838.core.meta.API
import org.slf4j.Logger
import org.slf4j.Marker
import org.slf4j.event.Level

/**
 * Runs the message lambda and turns its result into text. A null result becomes "null". An
 * Exception thrown while building the message is caught and logged as a text line instead, so a
 * broken message never aborts the caller. Errors still propagate.
 */
inline fun (() -> Any?).toStringSafe(): String {

	// Example: a lambda that throws IllegalStateException("boom") yields "Log message invocation
	// failed: java.lang.IllegalStateException: boom", which is then logged at the requested level
	// like any other message. Only that text carries the failure; the exception's stack trace is
	// not kept.
	return try {
		// Any result type works, since its toString is what gets logged; a lambda returning 42
		// logs "42".
		this().toString()
	} catch (e: Exception) {
		"Log message invocation failed: $e"
	}
}

/**
 * The lambda is evaluated only when TRACE is enabled, so costly message building is skipped
 * otherwise. The level and marker variants below follow the same pattern.
 */
fun Logger.trace(msg: () -> Any?) {
	if (isTraceEnabled)
		// A String argument resolves to SLF4J's own member trace(String), because members win over
		// extensions of the same name, so this call does not recurse into the lambda overload.
		trace(msg.toStringSafe())
}

/**
 * The Throwable goes last, as SLF4J's (String, Throwable) form expects, so it is logged as the
 * cause with its stack trace rather than as a format argument.
 */
fun Logger.trace(t: Throwable, msg: () -> Any?) {
	if (isTraceEnabled)
		trace(msg.toStringSafe(), t)
}

/**
 * Example: arguments { arrayOf(1, 2) } with msg { "a {} b {}" } logs "a 1 b 2" when TRACE is
 * enabled. Neither lambda runs when it is not.
 */
fun Logger.trace(arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isTraceEnabled)
		// msg is evaluated before arguments. Its text is used as the SLF4J format string, whose {}
		// placeholders are filled from the array. A null array means no arguments. An exception
		// thrown by arguments() is not caught here.
		trace(msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

/**
 * Marker variants ask isTraceEnabled(marker), so the backend can take the marker into account.
 * They pass the same marker, null included, on to the logging call unchanged.
 */
fun Logger.trace(marker: Marker?, msg: () -> Any?) {
	if (isTraceEnabled(marker))
		trace(marker, msg.toStringSafe())
}

fun Logger.trace(marker: Marker?, t: Throwable, msg: () -> Any?) {
	if (isTraceEnabled(marker))
		trace(marker, msg.toStringSafe(), t)
}

fun Logger.trace(marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isTraceEnabled(marker))
		// Array(0, { null }) is an empty array, so spreading it passes no format arguments and any
		// placeholders in the text stay unfilled.
		trace(marker, msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

/**
 * The DEBUG, INFO, WARN and ERROR groups below repeat the TRACE group exactly, each with its own
 * enabled check and member call. Keeping them alike means a change to one group is made in all
 * five.
 */
fun Logger.debug(msg: () -> Any?) {
	if (isDebugEnabled)
		debug(msg.toStringSafe())
}

fun Logger.debug(t: Throwable, msg: () -> Any?) {
	if (isDebugEnabled)
		debug(msg.toStringSafe(), t)
}

fun Logger.debug(arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isDebugEnabled)
		debug(msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.debug(marker: Marker?, msg: () -> Any?) {
	if (isDebugEnabled(marker))
		debug(marker, msg.toStringSafe())
}

fun Logger.debug(marker: Marker?, t: Throwable, msg: () -> Any?) {
	if (isDebugEnabled(marker))
		debug(marker, msg.toStringSafe(), t)
}

fun Logger.debug(marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isDebugEnabled(marker))
		debug(marker, msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.info(msg: () -> Any?) {
	if (isInfoEnabled)
		info(msg.toStringSafe())
}

fun Logger.info(t: Throwable, msg: () -> Any?) {
	if (isInfoEnabled)
		info(msg.toStringSafe(), t)
}

fun Logger.info(arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isInfoEnabled)
		info(msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.info(marker: Marker?, msg: () -> Any?) {
	if (isInfoEnabled(marker))
		info(marker, msg.toStringSafe())
}

fun Logger.info(marker: Marker?, t: Throwable, msg: () -> Any?) {
	if (isInfoEnabled(marker))
		info(marker, msg.toStringSafe(), t)
}

fun Logger.info(marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isInfoEnabled(marker))
		info(marker, msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.warn(msg: () -> Any?) {
	if (isWarnEnabled)
		warn(msg.toStringSafe())
}

fun Logger.warn(t: Throwable, msg: () -> Any?) {
	if (isWarnEnabled)
		warn(msg.toStringSafe(), t)
}

fun Logger.warn(arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isWarnEnabled)
		warn(msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.warn(marker: Marker?, msg: () -> Any?) {
	if (isWarnEnabled(marker))
		warn(marker, msg.toStringSafe())
}

fun Logger.warn(marker: Marker?, t: Throwable, msg: () -> Any?) {
	if (isWarnEnabled(marker))
		warn(marker, msg.toStringSafe(), t)
}

fun Logger.warn(marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isWarnEnabled(marker))
		warn(marker, msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.error(msg: () -> Any?) {
	if (isErrorEnabled)
		error(msg.toStringSafe())
}

fun Logger.error(t: Throwable, msg: () -> Any?) {
	if (isErrorEnabled)
		error(msg.toStringSafe(), t)
}

fun Logger.error(arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isErrorEnabled)
		error(msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

fun Logger.error(marker: Marker?, msg: () -> Any?) {
	if (isErrorEnabled(marker))
		error(marker, msg.toStringSafe())
}

fun Logger.error(marker: Marker?, t: Throwable, msg: () -> Any?) {
	if (isErrorEnabled(marker))
		error(marker, msg.toStringSafe(), t)
}

fun Logger.error(marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {
	if (isErrorEnabled(marker))
		error(marker, msg.toStringSafe(), *(arguments() ?: Array(0, { null })))
}

/**
 * Maps an SLF4J Level onto the matching isXxxEnabled check. A null level always reports false.
 */
fun Logger.isEnabledAt(level: Level?): Boolean {

	// The when covers all five Level constants plus null, so as an expression it needs no else
	// branch.
	return when (level) {

		Level.TRACE -> isTraceEnabled
		Level.DEBUG -> isDebugEnabled
		Level.INFO  -> isInfoEnabled
		Level.WARN  -> isWarnEnabled
		Level.ERROR -> isErrorEnabled

		null        -> false
	}
}

/**
 * Same mapping, except that each check gets the marker; here the marker parameter is non-null.
 */
fun Logger.isEnabledAt(level: Level?, marker: Marker): Boolean {

	return when (level) {

		Level.TRACE -> isTraceEnabled(marker)
		Level.DEBUG -> isDebugEnabled(marker)
		Level.INFO  -> isInfoEnabled(marker)
		Level.WARN  -> isWarnEnabled(marker)
		Level.ERROR -> isErrorEnabled(marker)

		null        -> false
	}
}

/**
 * A null level takes the empty branch, so nothing is logged and no error is raised. The same holds
 * for every logAt overload.
 */
fun Logger.logAt(level: Level?, msg: String) {

	// The when is a statement, not an expression, so the null branch simply does nothing and the
	// function returns Unit.
	when (level) {

		Level.TRACE -> trace(msg)
		Level.DEBUG -> debug(msg)
		Level.INFO  -> info(msg)
		Level.WARN  -> warn(msg)
		Level.ERROR -> error(msg)
		null        -> {}
	}
}

/**
 * No enabled check is made here because the SLF4J method receiving the call filters by level
 * itself.
 */
fun Logger.logAt(level: Level?, format: String, arg: Any) {

	when (level) {

		Level.TRACE -> trace(format, arg)
		Level.DEBUG -> debug(format, arg)
		Level.INFO  -> info(format, arg)
		Level.WARN  -> warn(format, arg)
		Level.ERROR -> error(format, arg)
		null        -> {}
	}
}

/**
 * The two separate arguments reach SLF4J's (String, Object, Object) overload, so no array is
 * created for the call.
 */
fun Logger.logAt(level: Level?, format: String, arg1: Any, arg2: Any) {

	when (level) {

		Level.TRACE -> trace(format, arg1, arg2)
		Level.DEBUG -> debug(format, arg1, arg2)
		Level.INFO  -> info(format, arg1, arg2)
		Level.WARN  -> warn(format, arg1, arg2)
		Level.ERROR -> error(format, arg1, arg2)
		null        -> {}
	}
}

/**
 * The array is spread into SLF4J's Object varargs form.
 */
fun Logger.logAt(level: Level?, format: String, vararg arguments: Any) {

	// Example: logAt(Level.INFO, "{} of {}", 3, 4, 5) selects this overload; SLF4J fills the two
	// placeholders with 3 and 4 and does not use 5.
	when (level) {

		Level.TRACE -> trace(format, *arguments)
		Level.DEBUG -> debug(format, *arguments)
		Level.INFO  -> info(format, *arguments)
		Level.WARN  -> warn(format, *arguments)
		Level.ERROR -> error(format, *arguments)
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, msg: String, t: Throwable) {

	when (level) {

		Level.TRACE -> trace(msg, t)
		Level.DEBUG -> debug(msg, t)
		Level.INFO  -> info(msg, t)
		Level.WARN  -> warn(msg, t)
		Level.ERROR -> error(msg, t)
		null        -> {}
	}
}

@API
fun Logger.logAt(level: Level?, arguments: () -> Array<Any?>?, msg: () -> Any?) {

	when (level) {

		// Resolves to the lazy extension overloads above, so neither lambda runs unless the level
		// is enabled.
		Level.TRACE -> trace(arguments, msg)
		Level.DEBUG -> debug(arguments, msg)
		Level.INFO  -> info(arguments, msg)
		Level.WARN  -> warn(arguments, msg)
		Level.ERROR -> error(arguments, msg)
		null        -> {}
	}
}

/**
 * The marker forms mirror the ones above, adding the marker as SLF4J's first argument; a null
 * marker is passed on unchanged.
 */
fun Logger.logAt(level: Level?, marker: Marker?, msg: String) {

	when (level) {

		Level.TRACE -> trace(marker, msg)
		Level.DEBUG -> debug(marker, msg)
		Level.INFO  -> info(marker, msg)
		Level.WARN  -> warn(marker, msg)
		Level.ERROR -> error(marker, msg)
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, format: String, arg: Any) {

	when (level) {

		Level.TRACE -> trace(marker, format, arg)
		Level.DEBUG -> debug(marker, format, arg)
		Level.INFO  -> info(marker, format, arg)
		Level.WARN  -> warn(marker, format, arg)
		Level.ERROR -> error(marker, format, arg)
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, format: String, arg1: Any, arg2: Any) {

	when (level) {

		Level.TRACE -> trace(marker, format, arg1, arg2)
		Level.DEBUG -> debug(marker, format, arg1, arg2)
		Level.INFO  -> info(marker, format, arg1, arg2)
		Level.WARN  -> warn(marker, format, arg1, arg2)
		Level.ERROR -> error(marker, format, arg1, arg2)
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, format: String, vararg arguments: Any) {

	when (level) {

		Level.TRACE -> trace(marker, format, *arguments)
		Level.DEBUG -> debug(marker, format, *arguments)
		Level.INFO  -> info(marker, format, *arguments)
		Level.WARN  -> warn(marker, format, *arguments)
		Level.ERROR -> error(marker, format, *arguments)
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, msg: String, t: Throwable) {

	when (level) {

		Level.TRACE -> trace(marker, msg, t)
		Level.DEBUG -> debug(marker, msg, t)
		Level.INFO  -> info(marker, msg, t)
		Level.WARN  -> warn(marker, msg, t)
		Level.ERROR -> error(marker, msg, t)
		null        -> {}
	}
}

/**
 * Each branch wraps msg in a new lambda for the lazy extension. Logger has no member that takes a
 * function, so trailing-lambda syntax can only resolve to those extensions.
 */
fun Logger.logAt(level: Level?, msg: () -> Any?) {

	when (level) {

		// Dispatches to the lazy extension, which checks the level before invoking msg.
		Level.TRACE -> trace { msg() }
		Level.DEBUG -> debug { msg() }
		Level.INFO  -> info { msg() }
		Level.WARN  -> warn { msg() }
		Level.ERROR -> error { msg() }
		null        -> {}
	}
}

/**
 * t is non-null here, which matches the lazy (Throwable, () -> Any?) extensions. Those are the
 * ones chosen, so the message is still built only when the level is enabled.
 */
fun Logger.logAt(level: Level?, t: Throwable, msg: () -> Any?) {

	when (level) {

		Level.TRACE -> trace(t) { msg() }
		Level.DEBUG -> debug(t) { msg() }
		Level.INFO  -> info(t) { msg() }
		Level.WARN  -> warn(t) { msg() }
		Level.ERROR -> error(t) { msg() }
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, msg: () -> Any?) {

	when (level) {

		Level.TRACE -> trace(marker) { msg() }
		Level.DEBUG -> debug(marker) { msg() }
		Level.INFO  -> info(marker) { msg() }
		Level.WARN  -> warn(marker) { msg() }
		Level.ERROR -> error(marker) { msg() }
		null        -> {}
	}
}

fun Logger.logAt(level: Level?, marker: Marker?, t: Throwable, msg: () -> Any?) {

	when (level) {

		Level.TRACE -> trace(marker, t) { msg() }
		Level.DEBUG -> debug(marker, t) { msg() }
		Level.INFO  -> info(marker, t) { msg() }
		Level.WARN  -> warn(marker, t) { msg() }
		Level.ERROR -> error(marker, t) { msg() }
		null        -> {}
	}
}

@API
fun Logger.logAt(level: Level?, marker: Marker?, arguments: () -> Array<Any?>?, msg: () -> Any?) {

	when (level) {

		Level.TRACE -> trace(marker, arguments, msg)
		Level.DEBUG -> debug(marker, arguments, msg)
		Level.INFO  -> info(marker, arguments, msg)
		Level.WARN  -> warn(marker, arguments, msg)
		Level.ERROR -> error(marker, arguments, msg)
		null        -> {}
	}
}

@JvmOverloads
fun Logger.ifTraceIsEnabled(marker: Marker? = null, action: () -> Unit) {
	// The action runs synchronously on the caller's thread, once, and only when the level is
	// enabled, so several log lines or costly work can share one check.
	if (this.isTraceEnabled(marker))
		action()
}

@JvmOverloads
fun Logger.ifDebugIsEnabled(marker: Marker? = null, action: () -> Unit) {
	if (this.isDebugEnabled(marker))
		action()
}

@JvmOverloads
fun Logger.ifInfoIsEnabled(marker: Marker? = null, action: () -> Unit) {
	if (this.isInfoEnabled(marker))
		action()
}

@JvmOverloads
fun Logger.ifWarnIsEnabled(marker: Marker? = null, action: () -> Unit) {
	if (this.isWarnEnabled(marker))
		action()
}

@JvmOverloads
fun Logger.ifErrorIsEnabled(marker: Marker? = null, action: () -> Unit) {
	if (this.isErrorEnabled(marker))
		action()
}
