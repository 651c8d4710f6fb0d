/*
 * Declares a Checker Framework type qualifier that sits at the bottom of the nullability chain, as
 * a subtype of ContainerAnnotation.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.DefaultFor;

/**
 * It is applied by default to lower bounds and may be written only on explicit lower or upper
 * bounds. As the lowest qualifier in its chain, it is assignable to both parent qualifiers.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(value = TypeUseLocation.LOWER_BOUND)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOf(ContainerAnnotation.class)
public @interface BoundsAnnotation {
}
