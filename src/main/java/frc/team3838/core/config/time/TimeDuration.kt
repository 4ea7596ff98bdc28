package frc.team3838.core.config.time

import java.util.concurrent.TimeUnit

/**
 * One length of time, held in milliseconds. Java callers reach the factories through Companion.
 */
class TimeDuration private constructor(private val millis: Long)
{
    fun toMillis(): Long = millis

    companion object
    {
        // A whole number, then a TimeUnit name, singular or plural, in any case: "5 Minutes".
        private val PART = Regex("(\\d+)\\s+([a-z]+)", RegexOption.IGNORE_CASE)
        private val AND = Regex("\\s+and\\s+", RegexOption.IGNORE_CASE)

        fun of(duration: Long, unit: TimeUnit): TimeDuration = TimeDuration(unit.toMillis(duration))

        // The sum of both, for example (1, MINUTES, 30, SECONDS) gives 90000 ms.
        fun of(duration1: Long, unit1: TimeUnit, duration2: Long, unit2: TimeUnit): TimeDuration = TimeDuration(unit1.toMillis(duration1) + unit2.toMillis(duration2))

        // One or more parts joined by "and", for example "5 minutes and 30 seconds" gives 330000 ms.
        // Any other text throws IllegalArgumentException.
        fun of(text: String): TimeDuration
        {
            val millis = text.trim().split(AND).sumOf { part ->
                val (amount, name) = PART.matchEntire(part)?.destructured ?: throw notADuration(text)
                val unit = TimeUnit.values().firstOrNull { it.name.equals(name, true) || it.name.equals(name + "s", true) } ?: throw notADuration(text)
                unit.toMillis(amount.toLong())
            }
            return TimeDuration(millis)
        }

        fun ofSeconds(seconds: Long): TimeDuration = of(seconds, TimeUnit.SECONDS)

        fun ofMillis(millis: Long): TimeDuration = TimeDuration(millis)

        private fun notADuration(text: String) = IllegalArgumentException("Not a duration such as '5 minutes and 30 seconds': '$text'")
    }
}
