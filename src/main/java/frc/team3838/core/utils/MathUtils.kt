@file:JvmName("MathUtils")

package frc.team3838.core.utils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * These formatters are shared across all callers, and java.text.DecimalFormat is not thread-safe.
 * format and toString lock the instance they use; other callers must do the same.
 */
val DECIMAL_FORMATTER_0_PLACES: DecimalFormat = DecimalFormat("#,##0")
val DECIMAL_FORMATTER_1_PLACES: DecimalFormat = DecimalFormat("#,##0.0")
val DECIMAL_FORMATTER_2_PLACES: DecimalFormat = DecimalFormat("#,##0.00")
val DECIMAL_FORMATTER_3_PLACES: DecimalFormat = DecimalFormat("#,##0.000")
val DECIMAL_FORMATTER_4_PLACES: DecimalFormat = DecimalFormat("#,##0.0000")
val DECIMAL_FORMATTER_5_PLACES: DecimalFormat = DecimalFormat("#,##0.00000")
val DECIMAL_FORMATTER_6_PLACES: DecimalFormat = DecimalFormat("#,##0.000000")


/**
 * Format the value using 'DecimalFormat', e.g.: "#,##0.000"
 *
 * This is equivalent to calling `DecimalFormat(<pattern>).format(this)`
 *
 * If places is 0 thru 5 then that many decimal places will be used; any other value
 * (including negative values) results in 6 decimal places being used.
 *
 * To provide additional performance enhancement the DecimalFormat instances for 0-6 decimal places
 * are precompiled and re-used.
 */
@JvmOverloads
fun Number.format(places: Int = 2): String = selectDecimalFormatter(places).let { synchronized(it) { it.format(this) } }

/**
 * Format the value using 'DecimalFormat', e.g.: "#,##0.000"
 *
 * This is equivalent to calling `DecimalFormat(<pattern>).format(this)`
 *
 * If places is 0 thru 5 then that many decimal places will be used; any other value
 * (including negative values) results in 6 decimal places being used.
 *
 * To provide additional performance enhancement the DecimalFormat instances for 0-6 decimal places
 * are precompiled and re-used.
 */
fun Number.toString(places: Int): String = selectDecimalFormatter(places).let { synchronized(it) { it.format(this) } }

/**
 * Any value outside 0 through 5, including negatives, falls through to the six-place formatter.
 */
@JvmOverloads
fun selectDecimalFormatter(places: Int = 2) =
    when (places) {
        0    -> DECIMAL_FORMATTER_0_PLACES
        1    -> DECIMAL_FORMATTER_1_PLACES
        2    -> DECIMAL_FORMATTER_2_PLACES
        3    -> DECIMAL_FORMATTER_3_PLACES
        4    -> DECIMAL_FORMATTER_4_PLACES
        5    -> DECIMAL_FORMATTER_5_PLACES
        else -> DECIMAL_FORMATTER_6_PLACES
    }


fun Float.makeNegative() = -abs(this)
fun Float.makePositive() = abs(this)

fun Double.makeNegative() = -abs(this)
fun Double.makePositive() = abs(this)

fun Int.makeNegative() = -abs(this)
/**
 * abs(Int.MIN_VALUE) overflows and stays Int.MIN_VALUE, so that input comes back negative. The
 * same holds for Long.MIN_VALUE.
 */
fun Int.makePositive() = abs(this)

fun Long.makeNegative() = -abs(this)
fun Long.makePositive() = abs(this)

/**
 * Zero counts as positive here. Because -0.0 >= 0.0 is true, -0.0 is positive too. NaN is neither
 * positive nor negative.
 */
fun Float.isPositive(): Boolean = this >= 0.0f
fun Float.isNegative(): Boolean = this < 0.0f

fun Double.isPositive(): Boolean = this >= 0.0
fun Double.isNegative(): Boolean = this < 0.0

fun Int.isPositive(): Boolean = this >= 0
fun Int.isNegative(): Boolean = this < 0

fun Long.isPositive(): Boolean = this >= 0L
fun Long.isNegative(): Boolean = this < 0L


/**
 * Because zero counts as positive, a zero valueToMatch always yields a non-negative result.
 */
fun Float.matchSignTo(valueToMatch: Float) = if (valueToMatch.isPositive()) this.makePositive() else this.makeNegative()
fun Double.matchSignTo(valueToMatch: Double) = if (valueToMatch.isPositive()) this.makePositive() else this.makeNegative()
fun Int.matchSignTo(valueToMatch: Int) = if (valueToMatch.isPositive()) this.makePositive() else this.makeNegative()
fun Long.matchSignTo(valueToMatch: Long) = if (valueToMatch.isPositive()) this.makePositive() else this.makeNegative()


/**
 * A zero on either side matches any sign. A NaN matches only a zero.
 */
fun Float.hasSameSignAs(other: Float) = this == 0.0f || other == 0.0f || this > 0.0 && other > 0.0 || this < 0.0 && other < 0.0
fun Float.hasSameSignAs(other: Int) = this == 0.0f || other == 0 || this > 0.0 && other > 0 || this < 0.0 && other < 0

fun Double.hasSameSignAs(other: Double) = this == 0.0 || other == 0.0 || this > 0.0 && other > 0.0 || this < 0.0 && other < 0.0
fun Double.hasSameSignAs(other: Int) = this == 0.0 || other == 0 || this > 0.0 && other > 0 || this < 0.0 && other < 0

fun Int.hasSameSignAs(other: Int) = this == 0 || other == 0 || this > 0 && other > 0 || this < 0 && other < 0
fun Int.hasSameSignAs(other: Double) = this == 0 || other == 0.0 || this > 0 && other > 0 || this < 0 && other < 0

fun Long.hasSameSignAs(other: Long) = this == 0L || other == 0L || this > 0L && other > 0L || this < 0L && other < 0L

/**
 * The action sees the magnitude and the original sign is reapplied to its result, so an action
 * returning a negative value flips the final sign. -0.0 takes the else branch because it is not
 * negative.
 */
fun Float.operateOnAbsValue(action: (Float) -> Float): Float = when {
    this.isNegative() -> -action(abs(this))
    else              -> action(abs(this))
}

fun Double.operateOnAbsValue(action: (Double) -> Double): Double = when {
    this.isNegative() -> -action(abs(this))
    else              -> action(abs(this))
}

fun Int.operateOnAbsValue(action: (Int) -> Int): Int = when {
    this.isNegative() -> -action(abs(this))
    else              -> action(abs(this))
}

fun Long.operateOnAbsValue(action: (Long) -> Long): Long = when {
    this.isNegative() -> -action(abs(this))
    else              -> action(abs(this))
}


/**
 * ```kotlin
 * Math.map(-1.0, -1.0, 1.0, -255.0, 255.0);
 *
 * Math.map(0, 0, 255, -1.0, 1.0)
 * ```
 *
 * The Arduino `map()` function is unusual in that the order of the min, max parameters
 * are flexible. The min can be either the mapped min or max. That requires values for
 * both the 'in' and 'out' ranges both of which are supplied, as min and max, as
 * parameters to the function.
 *
 * Rather than require a different order of the parameters for every usage my "Math Map"
 * will take the parameters in min, max order. When mapping high to low or low to high
 * the endpoints can be either min or max for each range and it will correctly detect
 * which value should be the min or max.
 *
 * Also my "Math Map" will extend the target range, hence values outside the 'in' range
 * will map to values outside the 'out' range.
 */
fun Double.scaleRange(inputRangeMin: Double, inputRangeMax: Double, outputRangeMin: Double, outputRangeMax: Double): Double {
    // This is a linear map with no clamping, so inputs outside the input range land outside the
    // output range. Equal input endpoints divide by zero and give Infinity or NaN.
    return (outputRangeMax - outputRangeMin) * (this - inputRangeMin) / (inputRangeMax - inputRangeMin) + outputRangeMin
}

/**
 * ```kotlin
 * Math.map(-1.0, -1.0, 1.0, -255.0, 255.0).toInt();
 *
 * Math.map(0, 0, 255, -1.0, 1.0).toInt();
 * ```
 *
 * The Arduino `map()` function is unusual in that the order of the min, max parameters
 * are flexible. The min can be either the mapped min or max. That requires values for
 * both the 'in' and 'out' ranges both of which are supplied, as min and max, as
 * parameters to the function.
 *
 * Rather than require a different order of the parameters for every usage my "Math Map"
 * will take the parameters in min, max order. When mapping high to low or low to high
 * the endpoints can be either min or max for each range and it will correctly detect
 * which value should be the min or max.
 *
 * Also my "Math Map" will extend the target range, hence values outside the 'in' range
 * will map to values outside the 'out' range.
 */
fun Double.scaleRangeToInt(inputRangeMin: Double, inputRangeMax: Double, outputRangeMin: Int, outputRangeMax: Int) =
    this.scaleRange(inputRangeMin, inputRangeMax, outputRangeMin.toDouble(), outputRangeMax.toDouble()).toInt()


/**
 * If 'this' (on which this method is being invoked) is -1.0 thru 1.0 then this method will
 * extend (or adjust) the value based on the following criteria:
 *
 * If the `stallSpeed` parameter is a positive non-`zero` number then this method will effectively
 * 'move' the starting point (where 'this' starts to return a non-`zero` value) of the returned value to the
 * specified `stallSpeed` and in the -1.0T1.0 range. So 0.0T(+/-)`stallSpeed` will return `zero` and the
 * original original value of `this` will be effectively mapped to values from (+/-)`stallSpeed` T (+/-)1.0
 * and return values in the -1.0T1.0 range.
 *
 * ```kotlin
 * double motor0SpeedSetPoint = 0   // <-- note 0 (no stall speed)
 *    0.3 -->  0.3
 *    0.5  --> 0.5
 *    0.8  --> 0.8
 *    0.95 --> 0.95
 *    1.0  --> 1.0
 * double motor0SpeedSetPoint = 1.0 // <-- note 1.0 (almost full stall speed)
 *    0.30 -->  1.00   // <-- note this and lesser values are mapped to 1.0 (full speed)
 *    0.5  --> 1.00    // <-- note this and lesser values are mapped to 1.0 (full speed)
 *    0.8  --> 1.00    // <-- note this and lesser values are mapped to 1.0 (full speed)
 *    0.95 --> 1.00    // <-- note this and lesser values are mapped to 1.0 (full speed)
 *    1.0  --> 1.00    // <-- note this and lesser values are mapped to 1.0 (full speed)
 * double motor0SpeedSetPoint = 0.3 // <-- note 0.3
 *    0.3 -->  0.51
 *    0.5  --> 0.65    // <-- note that the mapping starting at 0.3 and extends to 1.0 & maps 0.65 to the mid-point.
 *    0.8  --> 0.86
 *    0.95 --> 0.965
 *    1.0  --> 1.0
 * ```
 */
fun Double.scaleP1toN1SpeedToNonStallRange(stallSpeed: Double): Double {
    // Without this early return, zero would map to abs(stallSpeed), because scaleRange sends input
    // 0.0 to the output minimum.
    if (0.0 == this) return 0.0

    // Only the magnitude is scaled and the sign is put back, so 0.5 with stallSpeed 0.3 gives 0.7
    // * 0.5 + 0.3 = 0.65, and -0.5 gives -0.65.
    return operateOnAbsValue { it.scaleRange(0.0, 1.0, abs(stallSpeed), 1.0) }
}

/**
 * If 'this' (on which this method is being invoked) is -1.0 thru 1.0 then this method will
 * extend (or adjust) the value based on the following criteria:
 *
 * If the `stallSpeed` parameter is a positive non-`zero` number then this method will effectively
 * 'move' the starting point (where 'this' starts to return a non-`zero` value) of the returned value to the
 * specified `stallSpeed` and in the -1.0T1.0 range. So 0.0T(+/-)`stallSpeed` will return `zero` and the
 * original original value of `this` will be effectively mapped to values from (+/-)`stallSpeed` T (+/-)1.0
 * and return values in the -1.0T1.0 range.
 *
 * If the value of `this` falls within the | joystickDriftCutOffValue | then `0.0` is returned. The
 * sign (positive or negative is ignored). So, for example, if the `joystickDriftCutOffValue` is 0.1 then this
 * method will return 0.0 for values of -0.1..-0.0, +0.0-0.1 which represents a small deadzone which then
 * provides for 'instantaneous' jump from 0.0 up or down to the correctly mapped value.
 *
 * ```kotlin
 *
 * // map values to -1.0T1.0, returning 0.0 if value falls within 0.1
 * double motor0SpeedAdj = 0.0
 *
 * -0.05-> 0.0
 * -0.1 -> 0.0
 * 0.1  ->  0.0
 * 0.05 ->  0.0
 * 0.2  -->  0.2
 * 0.55 -->  0.55
 * 0.95 -->  0.95
 * 1.0  -->  1.0
 * ```
 */
fun Double.scaleP1toN1SpeedToNonStallRange(stallSpeed: Double, joystickDriftCutOffValue: Double): Double {
    when {
        // The cut-off is inclusive and its sign is ignored, so with 0.1 both 0.1 and -0.1 return
        // 0.0. Values just past it jump straight to at least abs(stallSpeed).
        abs(this) <= abs(joystickDriftCutOffValue) -> return 0.0
        else -> return operateOnAbsValue { it.scaleRange(0.0, 1.0, abs(stallSpeed), 1.0) }
    }

}

/**
 * If this Double represents a speed or power ranging from -1.0T1.0 then map that value to a Integer value between 0T255
 */
fun Double.scaleN1TP1_to_0T255(): Int {
    // toInt truncates toward zero, so 0.0 maps to 127.5 and gives 127, -1.0 gives 0, and 1.0 gives
    // 255.
    return this.scaleRangeToInt(-1.0, 1.0, 0, 255)
}

/**
 * If this Double represents a speed or power ranging from -1.0T1.0 then map that value to a Integer value between -255T255
 */
fun Double.scaleN1TP1_to_N255T255(): Int {
    // Truncation is toward zero for both signs: 0.5 gives 127 and -0.5 gives -127.
    return this.scaleRangeToInt(-1.0, 1.0, -255, 255)
}

/**
 * If this Double represents a speed or power ranging from 0T255 then map that value to a Double value between -1.0T1.0
 */
fun Double.scale0T255_to_N1TP1(): Double {
    return this.scaleRange(0.0, 255.0, -1.0, 1.0)
}

/**
 * If this Double represents a speed or power ranging from -255T255 then map that value to a Double value between -1.0T1.0
 */
fun Double.scaleN255T255_to_N1TP1(): Double {
    return this.scaleRange(-255.0, 255.0, -1.0, 1.0)
}


fun Double.toPercentage(): String = toPercentage(0, false)

fun Double.toPercentage(precision: Int, round: Boolean): String {
    // Adding 0.5 before floor rounds halves up. floor also moves negative values toward negative
    // infinity.
    val roundFactor = if (round) 0.5 else 0.0

    return when {
        // For example, 0.12345 gives floor(12.345 + 0.5) = 12, so the result is "12%".
        precision <= 0 -> "${floor(this * 100 + roundFactor).toLong()}%"
        else           -> {
            // at most 5 decimal places
            val p = 5.coerceAtMost(precision)

            val shiftFactor = Math.pow(10.0, p.toDouble())
            val shifted = floor(this * 100 * shiftFactor + roundFactor).toLong()
            val result = shifted / shiftFactor

            "$result%"
        }
    }
}


/**
 * NaN fails both comparisons and is returned unchanged. The same applies to the other Double and
 * Float constrain functions.
 */
fun Double.constrainBetweenZeroAndOne() = when {
    this > 1.0 -> 1.0
    this < 0.0 -> 0.0
    else       -> this
}

fun Double.constrainBetweenNegOneAndZero() = when {
    this > 0.0  -> 0.0
    this < -1.0 -> -1.0
    else        -> this
}

fun Double.constrainBetweenNegOneAndOne() = when {
    this > 1.0  -> 1.0
    this < -1.0 -> -1.0
    else        -> this
}


fun Int.constrainBetweenZeroAnd360() = when {
    this > 360 -> 360
    this < 0   -> 0
    else       -> this
}

fun Double.constrainBetweenZeroAnd360() = when {
    // The Double is compared directly with the Int literals, so no conversion of this is needed.
    this > 360 -> 360.0
    this < 0   -> 0.0
    else       -> this
}

fun Int.constrain(min: Int, max: Int) = when {
    this > max -> max
    this < min -> min
    else       -> this
}

fun Double.constrain(min: Int, max: Int) = when {
    this > max -> max.toDouble()
    this < min -> min.toDouble()
    else       -> this
}

fun Double.constrain(min: Double, max: Double) = when {
    this > max -> max
    this < min -> min
    else       -> this
}

fun Float.constrain(min: Int, max: Int) = when {
    this > max -> max.toFloat()
    this < min -> min.toFloat()
    else       -> this
}

fun Float.constrain(min: Float, max: Float) = when {
    this > max -> max
    this < min -> min
    else       -> this
}

/**
 * If 'this' is positive, then constrains to {0.0 - 1.0} unless |this| is > 1.0 then constrains to ABS(1.0)
 * If 'this' is negative, then constrains to {-1.0 thru -0.0} unless |this| is > 1.0 then constrains to -1.0
 */
fun Double.constrainAbsoluteValueToOne(): Double {
    return this.operateOnAbsValue { it.constrainBetweenZeroAndOne() }
}

/**
 * If 'this' is positive, then constrains to {0.0 - |max|} unless |this| is > |max| then constrains to +|max| or -|max|
 * If 'this' is negative, then constrains to {-|max| thru -0.0} unless |this| is > |max| then constrains to +|max| or -|max|
 *
 * @param max The max that 'this' will be constrained to. MUST be a positive value.
 *
 * @throws IllegalArgumentException if `max` is negative
 */
fun Double.constrainAbsoluteMaxValue(max: Int): Double {
    // A max of 0 is accepted, and every value then collapses to zero, which is -0.0 for negative
    // inputs. A NaN max passes this check.
    if (max < 0.0) throw IllegalArgumentException("Max value passed into 'Double.constrainAbsoluteMaxValue(Int)' method must be positive but was $max")

    return this.operateOnAbsValue { it.constrain(0, max) }
}

/**
 * If 'this' is positive, then constrains to {0.0 - |max|} unless |this| is > |max| then constrains to +|max| or -|max|
 * If 'this' is negative, then constrains to {-|max| thru -0.0} unless |this| is > |max| then constrains to +|max| or -|max|
 *
 * @param max The max that 'this' will be constrained to. MUST be a positive value.
 *
 * @throws IllegalArgumentException if `max` is negative
 */
fun Double.constrainAbsoluteMaxValue(max: Double): Double {
    if (max < 0.0) throw IllegalArgumentException("Max value passed into 'Double.constrainAbsoluteMaxValue(Double)' method must be positive but was $max")

    return this.operateOnAbsValue { it.constrain(0.0, max) }
}

/**
 * If 'this' is positive, then constrains to {0.0 - |max|} unless |this| is > |max| then constrains to +|max| or -|max|
 * If 'this' is negative, then constrains to {-|max| thru -0.0} unless |this| is > |max| then constrains to +|max| or -|max|
 *
 * @param max The max that 'this' will be constrained to. MUST be a positive value.
 *
 * @throws IllegalArgumentException if `max` is negative
 */
fun Float.constrainAbsoluteMaxValue(max: Float): Float {
    if (max < 0.0) throw IllegalArgumentException("Max value passed into 'Float.constrainAbsoluteMaxValue(Float)' method must be positive but was $max")

    return this.operateOnAbsValue { it.constrain(0f, max) }
}


/**
 * If 'this' is positive, then constrains to {0.0 - |max|} unless |this| is > |max| then constrains to +|max| or -|max|
 * If 'this' is negative, then constrains to {-|max| thru -0.0} unless |this| is > |max| then constrains to +|max| or -|max|
 *
 * @param max The max that 'this' will be constrained to. MUST be a positive value.
 *
 * @throws IllegalArgumentException if `max` is negative
 */
fun Float.constrainAbsoluteMaxValue(max: Int): Float {
    if (max < 0.0) throw IllegalArgumentException("Max value passed into 'Float.constrainAbsoluteMaxValue(Int)' method must be positive but was $max")

    return this.operateOnAbsValue { it.constrain(0, max) }
}


/**
 * BigDecimal(Double) starts from the exact binary value, so 2.675, stored just below 2.675, gives
 * 2.67 even with HALF_EVEN. A negative n rounds to tens, hundreds and so on.
 */
fun Double.roundToNPlaces(n: Int) = BigDecimal(this, MathContext.DECIMAL128).setScale(n, RoundingMode.HALF_EVEN).toDouble()


fun Float.roundToNPlaces(n: Int) = BigDecimal(this.toDouble(), MathContext.DECIMAL128).setScale(n, RoundingMode.HALF_EVEN).toFloat()


/**
 * mod keeps the sign of x, so negative values move down as well. For example, 0.237 with x = 5
 * gives 23.7 - 3.7 = 20.0, result 0.2, and -0.237 gives -23.7 - 1.3 = -25.0. An x of zero makes
 * the remainder NaN.
 */
fun Double.floorToXPercent(x: Int): Double {
    val percent = this * 100
    val v = percent - percent.mod(x.toDouble())
    return v / 100
}

/**
 * The quotient truncates toward zero and the remainder keeps the sign of percent, so a negative
 * remainder past half of x steps one x further down. For example, 0.237 with x = 5 gives q = 4,
 * r = 3.7, result 0.25, and -0.237 gives q = -4, r = -3.7, result -0.25.
 */
fun Double.roundToXPercent(x: Int): Double {
    val percent = this * 100

    val q = (percent / x).toInt()
    val r = percent % x

    val roundFactor = if (abs(r) < x / 2.0) 0 else if (r < 0) -x else x

    val rounded = q * x + roundFactor

    return rounded / 100.0
}


fun Int.roundToNearestIncrement(increment: Int): Int {
    // This goes through the Double overload, so ties round up: 7 with increment 5 gives 5, and 8
    // gives 10.
    return this.toDouble().roundToNearestIncrement(increment.toDouble()).toInt()
}

fun Int.roundToNearestIncrement(increment: Int, min: Int, max: Int): Int {
    if (min >= max) {
        throw IllegalArgumentException("For 'Int.toNearestIncrement' the min value must be less than the max value. Got: min: $min  max: $max ")
    }

    // These early returns are inclusive. The constrain below is still needed because rounding can
    // step past a bound, for example 98 with increment 5 and max 99 rounds to 100 and is pulled
    // back to 99.
    if (this <= min) return min
    if (this >= max) return max

    return this.roundToNearestIncrement(increment).constrain(min, max)
}

fun Double.roundToNearestIncrement(increment: Double): Double {
    // roundToInt rounds halves up, so 7.5 with increment 5 gives 1.5, which rounds to 2, giving
    // 10.0. It throws on a NaN quotient, for example 0.0 with an increment of 0.0, and it
    // saturates quotients outside the Int range.
    return (this / increment).roundToInt() * increment
}

fun Double.roundToNearestIncrement(increment: Double, min: Double, max: Double): Double {
    if (min >= max) {
        throw IllegalArgumentException("For 'Double.toNearestIncrement' the min value must be less than the max value. Got: min: $min  max: $max ")
    }

    if (this <= min) return min
    if (this >= max) return max

    return this.roundToNearestIncrement(increment).constrain(min, max)
}

fun Double.roundToNearestIncrement(increment: Double, min: Int, max: Int): Double {
    if (min >= max) {
        throw IllegalArgumentException("For 'Double.toNearestIncrement' the min value must be less than the max value. Got: min: $min  max: $max ")
    }

    if (this <= min) return min.toDouble()
    if (this >= max) return max.toDouble()

    return this.roundToNearestIncrement(increment).constrain(min, max)
}


fun Double.isBetween(lowerLimitInclusive: Double, upperLimitInclusive: Double): Boolean {
    // If the lower limit exceeds the upper limit, the range is empty and the result is false. The
    // log message is only built when debug logging is enabled.
    val result = this in lowerLimitInclusive..upperLimitInclusive
    logger.debug { "Checking if $this isBetween $lowerLimitInclusive and $upperLimitInclusive; result = $result" }

    return result

}

fun Int.isBetween(lowerLimitInclusive: Int, upperLimitInclusive: Int): Boolean {
    val result = this in lowerLimitInclusive..upperLimitInclusive
    logger.debug { "Checking if $this isBetween $lowerLimitInclusive and $upperLimitInclusive; result = $result" }

    return result
}

fun Double.isNear(targetValue: Double, deltaInclusive: Double): Boolean {
    // A negative delta gives an empty range, so the result is false.
    return this.isBetween(targetValue - deltaInclusive, targetValue + deltaInclusive)
}

fun Int.isNear(targetValue: Int, deltaInclusive: Int): Boolean {
    // targetValue plus or minus deltaInclusive wraps on Int overflow, which can produce an empty
    // range.
    return this.isBetween(targetValue - deltaInclusive, targetValue + deltaInclusive)
}
