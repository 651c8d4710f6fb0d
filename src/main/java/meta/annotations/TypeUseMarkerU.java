/*
 * Checker Framework polymorphic qualifier, retained at runtime on type uses and type parameters,
 * in the AdRevenueTracker hierarchy; each call resolves it from its arguments.
 */
package meta.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(value = AdRevenueTracker.class)
public @interface TypeUseMarkerU {
}
