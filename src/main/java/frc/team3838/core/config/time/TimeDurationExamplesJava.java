package frc.team3838.core.config.time;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
class TimeDurationExamplesJava
{


/**
 * Every returned TimeDuration is discarded. The calls only demonstrate, from Java, each factory
 * form going through Companion.
 */
static void creatingTimeDurationsInJava()
{

    // Many ways to create new TimeDuration instances! Some look more Kotlin-like than others...
    TimeDuration.Companion.of(5L, TimeUnit.MINUTES); // need to use Companion when using Java
    TimeDuration.Companion.of(500L, TimeUnit.MILLISECONDS);
    TimeDuration.Companion.of(1L, TimeUnit.MINUTES, 30L, TimeUnit.SECONDS);
    TimeDuration.Companion.of("5 Minutes");
    TimeDuration.Companion.of("5 minutes and 30 seconds");
    TimeDuration.Companion.ofSeconds(15L);
    TimeDuration.Companion.ofMillis(500L);


}

}
