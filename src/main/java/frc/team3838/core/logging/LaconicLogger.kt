/*
 * Throttles logging: the trace, debug, info, warn and error overloads overridden below each pass
 * through laconically, which compares System.nanoTime against one timestamp kept per instance. All
 * those levels and overloads share that single timestamp, so one passed-on call holds back every
 * other call, at any level, until the interval has elapsed. Members not overridden here, such as
 * the isXxxEnabled checks and the name, reach the wrapped logger through Kotlin's interface
 * delegation. Only the timestamp changes after construction; the interval is fixed when the
 * instance is made.
 */
package frc.team3838.core.logging

import frc.team3838.core.config.time.TimeDuration
import mu.KLogger
import mu.KotlinLogging
import org.slf4j.Logger
import org.slf4j.Marker
import java.util.concurrent.TimeUnit

/**
 * A "laconic" wrapper around a Slf4j logger: it says little. A logging call is passed on to the
 * wrapped logger only when at least the interval has passed since the last call that this
 * instance passed on, so a message logged in a loop shows once per interval. The first call
 * always passes; a call held back is dropped, and its message lambda does not run. Level checks,
 * the name and the rest go to the wrapped logger unchanged.
 *
 * @see LaconicLeveledLogger
 */
open class LaconicLogger private constructor(private val logger: KLogger, interval: TimeDuration) : KLogger by logger
{

  // The primary constructor is private, so callers hand over a plain SLF4J Logger.
  // KotlinLogging.logger wraps it as the KLogger that every call is forwarded to.
  constructor(underlyingLogger: Logger, interval: TimeDuration) : this(KotlinLogging.logger(underlyingLogger), interval)

  // Converted once, so each call compares nanoseconds directly. Example: TimeDuration.ofMillis(50)
  // gives 50,000,000 ns.
  private val intervalNanos: Long = TimeUnit.MILLISECONDS.toNanos(interval.toMillis())

  // Null until the first call is passed on.
  private var lastPassedOnNanos: Long? = null


  // Every override below goes through this gate. Because it is inline, the block is compiled into
  // each caller and no function object is made per call. The caller's arguments are already
  // evaluated by the time this runs. Only the work inside the block, such as running a message
  // lambda, is skipped when the call is held back.
  private inline fun laconically(call: () -> Unit)
  {
    // System.nanoTime is used rather than wall-clock time, so changes to the system clock don't
    // shift the interval. Its values mean something only as differences within one JVM.
    val now = System.nanoTime()
    val last = lastPassedOnNanos
    // Subtracting and then comparing the difference, rather than comparing the two readings, stays
    // correct even if nanoTime values wrap past Long.MAX_VALUE. Example with a 200 ms interval:
    // calls at 0, 20 and 190 ms let only the first through. A call at 210 ms passes and restarts
    // the interval from 210.
    if (last == null || now - last >= intervalNanos) {
      // Set before the call runs, so the interval restarts even if the forwarded call throws. It
      // also restarts when the wrapped logger then discards the call because its level is
      // disabled, so a disabled trace call can hold back a later error.
      lastPassedOnNanos = now
      call()
    }
  }

  // Each override forwards the same arguments to the same-named method on the wrapped logger,
  // inside the gate. Only which calls reach the wrapped logger differs from plain delegation.
  override fun trace(msg: String?) = laconically { logger.trace(msg) }
  override fun trace(format: String?, arg: Any?) = laconically { logger.trace(format, arg) }
  override fun trace(format: String?, arg1: Any?, arg2: Any?) = laconically { logger.trace(format, arg1, arg2) }
  // The spread operator passes the array on as SLF4J varargs, so the placeholders are filled as if
  // the caller had used the wrapped logger directly.
  override fun trace(format: String?, vararg arguments: Any?) = laconically { logger.trace(format, *arguments) }
  override fun trace(msg: String?, t: Throwable?) = laconically { logger.trace(msg, t) }
  override fun trace(marker: Marker?, msg: String?) = laconically { logger.trace(marker, msg) }
  override fun trace(marker: Marker?, format: String?, arg: Any?) = laconically { logger.trace(marker, format, arg) }
  override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = laconically { logger.trace(marker, format, arg1, arg2) }
  override fun trace(marker: Marker?, format: String?, vararg arguments: Any?) = laconically { logger.trace(marker, format, *arguments) }
  override fun trace(marker: Marker?, msg: String?, t: Throwable?) = laconically { logger.trace(marker, msg, t) }
  // The lambda itself is handed to the wrapped logger, so on a held-back call it never runs and
  // none of its side effects happen.
  override fun trace(msg: () -> Any?) = laconically { logger.trace(msg) }
  override fun trace(t: Throwable?, msg: () -> Any?) = laconically { logger.trace(t, msg) }
  override fun trace(marker: Marker?, msg: () -> Any?) = laconically { logger.trace(marker, msg) }
  override fun trace(marker: Marker?, t: Throwable?, msg: () -> Any?) = laconically { logger.trace(marker, t, msg) }

  override fun debug(msg: String?) = laconically { logger.debug(msg) }
  override fun debug(format: String?, arg: Any?) = laconically { logger.debug(format, arg) }
  override fun debug(format: String?, arg1: Any?, arg2: Any?) = laconically { logger.debug(format, arg1, arg2) }
  override fun debug(format: String?, vararg arguments: Any?) = laconically { logger.debug(format, *arguments) }
  override fun debug(msg: String?, t: Throwable?) = laconically { logger.debug(msg, t) }
  override fun debug(marker: Marker?, msg: String?) = laconically { logger.debug(marker, msg) }
  override fun debug(marker: Marker?, format: String?, arg: Any?) = laconically { logger.debug(marker, format, arg) }
  override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = laconically { logger.debug(marker, format, arg1, arg2) }
  override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) = laconically { logger.debug(marker, format, *arguments) }
  override fun debug(marker: Marker?, msg: String?, t: Throwable?) = laconically { logger.debug(marker, msg, t) }
  override fun debug(msg: () -> Any?) = laconically { logger.debug(msg) }
  override fun debug(t: Throwable?, msg: () -> Any?) = laconically { logger.debug(t, msg) }
  override fun debug(marker: Marker?, msg: () -> Any?) = laconically { logger.debug(marker, msg) }
  override fun debug(marker: Marker?, t: Throwable?, msg: () -> Any?) = laconically { logger.debug(marker, t, msg) }

  override fun info(msg: String?) = laconically { logger.info(msg) }
  override fun info(format: String?, arg: Any?) = laconically { logger.info(format, arg) }
  override fun info(format: String?, arg1: Any?, arg2: Any?) = laconically { logger.info(format, arg1, arg2) }
  override fun info(format: String?, vararg arguments: Any?) = laconically { logger.info(format, *arguments) }
  override fun info(msg: String?, t: Throwable?) = laconically { logger.info(msg, t) }
  override fun info(marker: Marker?, msg: String?) = laconically { logger.info(marker, msg) }
  override fun info(marker: Marker?, format: String?, arg: Any?) = laconically { logger.info(marker, format, arg) }
  override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = laconically { logger.info(marker, format, arg1, arg2) }
  override fun info(marker: Marker?, format: String?, vararg arguments: Any?) = laconically { logger.info(marker, format, *arguments) }
  override fun info(marker: Marker?, msg: String?, t: Throwable?) = laconically { logger.info(marker, msg, t) }
  override fun info(msg: () -> Any?) = laconically { logger.info(msg) }
  override fun info(t: Throwable?, msg: () -> Any?) = laconically { logger.info(t, msg) }
  override fun info(marker: Marker?, msg: () -> Any?) = laconically { logger.info(marker, msg) }
  override fun info(marker: Marker?, t: Throwable?, msg: () -> Any?) = laconically { logger.info(marker, t, msg) }

  override fun warn(msg: String?) = laconically { logger.warn(msg) }
  override fun warn(format: String?, arg: Any?) = laconically { logger.warn(format, arg) }
  override fun warn(format: String?, arg1: Any?, arg2: Any?) = laconically { logger.warn(format, arg1, arg2) }
  override fun warn(format: String?, vararg arguments: Any?) = laconically { logger.warn(format, *arguments) }
  override fun warn(msg: String?, t: Throwable?) = laconically { logger.warn(msg, t) }
  override fun warn(marker: Marker?, msg: String?) = laconically { logger.warn(marker, msg) }
  override fun warn(marker: Marker?, format: String?, arg: Any?) = laconically { logger.warn(marker, format, arg) }
  override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = laconically { logger.warn(marker, format, arg1, arg2) }
  override fun warn(marker: Marker?, format: String?, vararg arguments: Any?) = laconically { logger.warn(marker, format, *arguments) }
  override fun warn(marker: Marker?, msg: String?, t: Throwable?) = laconically { logger.warn(marker, msg, t) }
  override fun warn(msg: () -> Any?) = laconically { logger.warn(msg) }
  override fun warn(t: Throwable?, msg: () -> Any?) = laconically { logger.warn(t, msg) }
  override fun warn(marker: Marker?, msg: () -> Any?) = laconically { logger.warn(marker, msg) }
  override fun warn(marker: Marker?, t: Throwable?, msg: () -> Any?) = laconically { logger.warn(marker, t, msg) }

  // Error calls share the timestamp with every other level, so an error that follows any passed-on
  // call within the interval is dropped.
  override fun error(msg: String?) = laconically { logger.error(msg) }
  override fun error(format: String?, arg: Any?) = laconically { logger.error(format, arg) }
  override fun error(format: String?, arg1: Any?, arg2: Any?) = laconically { logger.error(format, arg1, arg2) }
  override fun error(format: String?, vararg arguments: Any?) = laconically { logger.error(format, *arguments) }
  override fun error(msg: String?, t: Throwable?) = laconically { logger.error(msg, t) }
  override fun error(marker: Marker?, msg: String?) = laconically { logger.error(marker, msg) }
  override fun error(marker: Marker?, format: String?, arg: Any?) = laconically { logger.error(marker, format, arg) }
  override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = laconically { logger.error(marker, format, arg1, arg2) }
  override fun error(marker: Marker?, format: String?, vararg arguments: Any?) = laconically { logger.error(marker, format, *arguments) }
  override fun error(marker: Marker?, msg: String?, t: Throwable?) = laconically { logger.error(marker, msg, t) }
  override fun error(msg: () -> Any?) = laconically { logger.error(msg) }
  override fun error(t: Throwable?, msg: () -> Any?) = laconically { logger.error(t, msg) }
  override fun error(marker: Marker?, msg: () -> Any?) = laconically { logger.error(marker, msg) }
  override fun error(marker: Marker?, t: Throwable?, msg: () -> Any?) = laconically { logger.error(marker, t, msg) }
}
