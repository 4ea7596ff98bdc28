/*
 * Enumerates fractions of a second in tenths, eighths, quarters and sixteenths, each giving its
 * length in milliseconds; the companion sums them onto a whole-second count, and a single constant
 * can be wrapped in a TimeDuration. Tenths, eighths and quarters divide 1000 ms exactly, while
 * sixteenths are computed in floating point and each constant rounds its own value.
 */
package frc.team3838.core.config.time

import java.util.concurrent.TimeUnit

enum class PartialSeconds
{
    // Sixteenths of a second are rounded to the nearest millisecond
    Zero {override fun toMills() = 0L},
    OneSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0)},
    OneTenthSecond {override fun toMills() = TimeUnit.SECONDS.toMillis(1) / 10},
    OneEighthSecond {override fun toMills() = TimeUnit.SECONDS.toMillis(1) / 8},
    ThreeSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 3)},
    TwoTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 2},
    OneQuarterSecond {override fun toMills() = TimeUnit.SECONDS.toMillis(1) / 4},
    ThreeTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 3},
    FiveSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 5)},
    ThreeEightsSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 8) * 3},
    FourTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 4},
    SevenSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 7)},
    HalfSecond {override fun toMills() = TimeUnit.SECONDS.toMillis(1) / 2},
    NineSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 9)},
    SixTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 6},
    FiveEightsSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 8) * 5},
    ElevenSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 11)},
    SevenTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 7},
    ThreeQuartersSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 4) * 3},
    EightTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 8},
    ThirteenSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 13)},
    SevenEightsSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 8) * 7},
    nineTenthSecond {override fun toMills() = (TimeUnit.SECONDS.toMillis(1) / 10) * 9},
    FifteenSixteenthSecond {override fun toMills() = Math.round(TimeUnit.SECONDS.toMillis(1) / 16.0 * 15)},
    FullSecond {override fun toMills() = TimeUnit.SECONDS.toMillis(1)},
    ;

    // Sixteenths land on a half millisecond and Math.round rounds half up, so OneSixteenthSecond
    // gives 63 and ThreeSixteenthSecond 188; two OneSixteenthSecond values therefore sum to 126,
    // not the 125 of OneEighthSecond.
    abstract fun toMills(): Long

    // Builds the duration from the same rounded millisecond value that toMills returns.
    fun toTimeDuration(): TimeDuration = TimeDuration.ofMillis(toMills())

    companion object
    {
        // Treats a lone fraction as zero whole seconds plus that fraction.
        fun sumToMillis(partialSeconds: PartialSeconds): Long = sumToMillis(0, partialSeconds)

        // Adds each fraction once per occurrence; 3 seconds with HalfSecond and OneSixteenthSecond
        // gives 3000 + 500 + 63 = 3563.
        fun sumToMillis(seconds: Long, vararg partialSeconds: PartialSeconds): Long = TimeUnit.SECONDS.toMillis(seconds) + partialSeconds.sumOf { it.toMills() }
    }
}
