package frc.team3838.core.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Denotes that this class, or code is probably only intended to be used by the outside world or users of this library.
 * <p>
 * If the class or code is flagged as an API, theoretically the internals aren't likely to change easily which means
 * that you can generally rely on it.  The upshot is, you can generally have a little more faith in it staying in
 * place.<br/>
 * OTOH, if any non-API class (i.e. no flag) or method calls it, you could become the recipient of a shotgun blast
 * of warnings if you change anything in that API class/method!
 * </p>
 */
@Documented
@Retention (RetentionPolicy.CLASS)
public @interface API
{
}
