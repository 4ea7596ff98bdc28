/*
 * Sends every log call to one SLF4J level chosen at construction, so callers write log(...)
 * without naming a level. The class extends LaconicLogger, but each log overload goes to a second
 * LaconicLogger built from the same underlying logger and interval, not to this object's inherited
 * methods. Each overload is a when over the stored level that passes its arguments unchanged to
 * the matching trace, debug, info, warn or error call. The secondary constructors turn a time-unit
 * pair or an interval string into a TimeDuration, then reach the primary constructor.
 */
package frc.team3838.core.logging

import frc.team3838.core.config.time.TimeDuration
import frc.team3838.core.meta.API
import mu.KotlinLogging
import org.slf4j.Logger
import org.slf4j.Marker
import org.slf4j.event.Level
import java.util.concurrent.TimeUnit

/**
 * A version of the Laconic logger wrapper that supports using a Slf4j logger's
 * debug by default, but allows for the specification of the [Level].
 *
 *
 * @see LaconicLogger
 */
class LaconicLeveledLogger
/**
 * JvmOverloads gives Java callers a two-argument form that uses the DEBUG default for level.
 */
@JvmOverloads
constructor(underlyingLogger: Logger,
            interval: TimeDuration,
            private val level: Level = Level.DEBUG) : LaconicLogger(underlyingLogger, interval)
{

  // This is a separate instance from this object. Calling trace or debug directly on this logger
  // runs the inherited code on this instance, while log(...) runs through this one. Any
  // per-instance state LaconicLogger keeps is therefore not shared between the two paths.
  private val laconicLogger: LaconicLogger = LaconicLogger(underlyingLogger, interval)


  @API
  fun log(msg: String)
  {
    // level is a val, so a given instance always takes the same branch. The when covers all five
    // Level constants; for example, a logger built with Level.WARN turns log("x") into
    // laconicLogger.warn("x").
    when (level) {
      Level.TRACE -> laconicLogger.trace(msg)
      Level.DEBUG -> laconicLogger.debug(msg)
      Level.INFO -> laconicLogger.info(msg)
      Level.WARN -> laconicLogger.warn(msg)
      Level.ERROR -> laconicLogger.error(msg)
    }
  }


  // The one- and two-argument forms keep the placeholder arguments as separate parameters instead
  // of packing them into an array, matching the underlying overloads.
  @API
  fun log(format: String, arg: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(format, arg)
      Level.DEBUG -> laconicLogger.debug(format, arg)
      Level.INFO -> laconicLogger.info(format, arg)
      Level.WARN -> laconicLogger.warn(format, arg)
      Level.ERROR -> laconicLogger.error(format, arg)
    }
  }


  @API
  fun log(format: String, arg1: Any, arg2: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(format, arg1, arg2)
      Level.DEBUG -> laconicLogger.debug(format, arg1, arg2)
      Level.INFO -> laconicLogger.info(format, arg1, arg2)
      Level.WARN -> laconicLogger.warn(format, arg1, arg2)
      Level.ERROR -> laconicLogger.error(format, arg1, arg2)
    }
  }

  // The spread operator passes the array's elements on as a vararg again; with no arguments the
  // format is forwarded with an empty array.
  @API
  fun log(format: String, vararg arguments: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(format, *arguments)
      Level.DEBUG -> laconicLogger.debug(format, *arguments)
      Level.INFO -> laconicLogger.info(format, *arguments)
      Level.WARN -> laconicLogger.warn(format, *arguments)
      Level.ERROR -> laconicLogger.error(format, *arguments)
    }
  }

  // The Throwable comes after the message here, in SLF4J order, while the lambda overloads below
  // take it first.
  @API
  fun log(msg: String, t: Throwable)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(msg, t)
      Level.DEBUG -> laconicLogger.debug(msg, t)
      Level.INFO -> laconicLogger.info(msg, t)
      Level.WARN -> laconicLogger.warn(msg, t)
      Level.ERROR -> laconicLogger.error(msg, t)
    }
  }

  // -----------------------------------------------------------------------------

  @API
  fun log(msg: () -> Any?)
  {
    // The lambda is handed over as is and is not invoked here, so whether and when it runs is up
    // to LaconicLogger.
    when (level) {
      Level.TRACE -> laconicLogger.trace(msg)
      Level.DEBUG -> laconicLogger.debug(msg)
      Level.INFO -> laconicLogger.info(msg)
      Level.WARN -> laconicLogger.warn(msg)
      Level.ERROR -> laconicLogger.error(msg)
    }
  }


  // t may be null and is passed through without a check.
  @API
  fun log(t: Throwable?, msg: () -> Any?)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(t, msg)
      Level.DEBUG -> laconicLogger.debug(t, msg)
      Level.INFO -> laconicLogger.info(t, msg)
      Level.WARN -> laconicLogger.warn(t, msg)
      Level.ERROR -> laconicLogger.error(t, msg)
    }
  }

  // -----------------------------------------------------------------------------


  @API
  fun log(marker: Marker, msg: String)
  {
    // The Marker overloads mirror the ones above, with the marker placed first.
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, msg)
      Level.DEBUG -> laconicLogger.debug(marker, msg)
      Level.INFO -> laconicLogger.info(marker, msg)
      Level.WARN -> laconicLogger.warn(marker, msg)
      Level.ERROR -> laconicLogger.error(marker, msg)
    }
  }

  // -----------------------------------------------------------------------------


  @API
  fun log(marker: Marker, format: String, arg: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, format, arg)
      Level.DEBUG -> laconicLogger.debug(marker, format, arg)
      Level.INFO -> laconicLogger.info(marker, format, arg)
      Level.WARN -> laconicLogger.warn(marker, format, arg)
      Level.ERROR -> laconicLogger.error(marker, format, arg)
    }
  }


  @API
  fun log(marker: Marker, format: String, arg1: Any, arg2: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, format, arg1, arg2)
      Level.DEBUG -> laconicLogger.debug(marker, format, arg1, arg2)
      Level.INFO -> laconicLogger.info(marker, format, arg1, arg2)
      Level.WARN -> laconicLogger.warn(marker, format, arg1, arg2)
      Level.ERROR -> laconicLogger.error(marker, format, arg1, arg2)
    }
  }

  // -----------------------------------------------------------------------------


  @API
  fun log(marker: Marker, format: String, vararg arguments: Any)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, format, *arguments)
      Level.DEBUG -> laconicLogger.debug(marker, format, *arguments)
      Level.INFO -> laconicLogger.info(marker, format, *arguments)
      Level.WARN -> laconicLogger.warn(marker, format, *arguments)
      Level.ERROR -> laconicLogger.error(marker, format, *arguments)
    }
  }

  // -----------------------------------------------------------------------------


  @API
  fun log(marker: Marker, msg: String, t: Throwable)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, msg, t)
      Level.DEBUG -> laconicLogger.debug(marker, msg, t)
      Level.INFO -> laconicLogger.info(marker, msg, t)
      Level.WARN -> laconicLogger.warn(marker, msg, t)
      Level.ERROR -> laconicLogger.error(marker, msg, t)
    }
  }


  // -----------------------------------------------------------------------------

  @API
  fun log(marker: Marker?, msg: () -> Any?)
  {
    // Unlike the String-based marker overloads, the lambda variants accept a null marker and
    // forward it unchanged.
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, msg)
      Level.DEBUG -> laconicLogger.debug(marker, msg)
      Level.INFO -> laconicLogger.info(marker, msg)
      Level.WARN -> laconicLogger.warn(marker, msg)
      Level.ERROR -> laconicLogger.error(marker, msg)
    }
  }

  // -----------------------------------------------------------------------------

  @API
  fun log(marker: Marker?, t: Throwable?, msg: () -> Any?)
  {
    when (level) {
      Level.TRACE -> laconicLogger.trace(marker, t, msg)
      Level.DEBUG -> laconicLogger.debug(marker, t, msg)
      Level.INFO -> laconicLogger.info(marker, t, msg)
      Level.WARN -> laconicLogger.warn(marker, t, msg)
      Level.ERROR -> laconicLogger.error(marker, t, msg)
    }
  }

  // -----------------------------------------------------------------------------


  @API
  constructor(logger: Logger,
              intervalDuration: Long,
              intervalTimeUnit: TimeUnit,
              level: Level = Level.DEBUG)
      : this(KotlinLogging.logger(logger.name), TimeDuration.of(intervalDuration, intervalTimeUnit), level)

  // Like the time-unit constructor above, this one does not pass on the given logger itself. It
  // calls KotlinLogging.logger with that logger's name, so the wrapped logger is whatever
  // KotlinLogging returns for the name. Parsing of the interval string is left to TimeDuration.of.
  @API
  constructor(logger: Logger,
              interval: String,
              level: Level = Level.DEBUG)
      : this(KotlinLogging.logger(logger.name), TimeDuration.of(interval), level)

}
