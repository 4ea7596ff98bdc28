/*
 * Enumerates fixed fractions of a minute in sixteenths, eighths and quarters, each constant giving
 * its length in milliseconds. The companion sum converts a whole-minute count and adds any chosen
 * constants to it.
 */
package frc.team3838.core.config.time

import java.util.concurrent.TimeUnit

enum class PartialMinutes
{
    // A minute is 60000 ms, so every fraction here divides exactly: one sixteenth is 3750, one
    // eighth 7500 and one quarter 15000.
    NoPartial {override fun toMills() = 0L},
    OneSixteenthMinute {override fun toMills() = TimeUnit.MINUTES.toMillis(1) / 16},
    OneEighthMinute {override fun toMills() = TimeUnit.MINUTES.toMillis(1) / 8},
    ThreeSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 3},
    OneQuarterMinute {override fun toMills() = TimeUnit.MINUTES.toMillis(1) / 4},
    FiveSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 5},
    ThreeEightsMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 8) * 3},
    SevenSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 7},
    HalfMinute {override fun toMills() = TimeUnit.MINUTES.toMillis(1) / 2},
    NineSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 9},
    FiveEightsMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 8) * 5},
    ElevenSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 11},
    ThreeQuartersMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 4) * 3},
    ThirteenSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 13},
    SevenEightsMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 8) * 7},
    FifteenSixteenthMinute {override fun toMills() = (TimeUnit.MINUTES.toMillis(1) / 16) * 15},
    FullMinute {override fun toMills() = TimeUnit.MINUTES.toMillis(1)},
    ;

    abstract fun toMills(): Long

    companion object
    {
        fun sumToMillis(minutes: Long, vararg partialMinutes: PartialMinutes): Long
        {
            // Each listed constant is added once per occurrence, and an empty list adds nothing;
            // for example, 2 minutes with OneQuarterMinute and OneSixteenthMinute gives 120000 +
            // 15000 + 3750 = 138750.
            return TimeUnit.MINUTES.toMillis(minutes) + partialMinutes.sumOf { it.toMills() }
        }
    }
}
