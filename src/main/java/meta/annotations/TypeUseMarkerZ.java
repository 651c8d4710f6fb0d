package meta.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@x4.f0_2(value = {TypeUseMarkerY.class})
@x4.g0_2(
    value = {x4.i0_2.EXPLICIT_LOWER_BOUND, x4.i0_2.EXPLICIT_UPPER_BOUND})
public @interface TypeUseMarkerZ {
}
