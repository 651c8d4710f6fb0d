/*
 * Declares the default qualifier of a Checker Framework type hierarchy, sitting below
 * LocalVariableTypeUse and applied wherever a type is left unannotated.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.DefaultFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({TypeUseLocation.IMPLICIT_UPPER_BOUND,
        TypeUseLocation.IMPLICIT_LOWER_BOUND,
        TypeUseLocation.EXCEPTION_PARAMETER})
@SubtypeOf(LocalVariableTypeUse.class)
@DefaultQualifierInHierarchy
public @interface ImplicitBoundsTypeUse {
}
