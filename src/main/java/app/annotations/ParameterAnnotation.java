/*
 * Declares the root qualifier of the second, independent hierarchy.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;

/**
 * With no supertypes it is the top. As the default in its hierarchy it applies to every
 * unannotated type use, and it is invisible in checker messages.
 */
@InvisibleQualifier
@SubtypeOf(value = {})
@DefaultQualifierInHierarchy
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParameterAnnotation {
}
