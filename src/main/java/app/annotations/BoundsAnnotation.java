package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultQualifiers;
import qualifiers.ElementTypeConstants;
import qualifiers.TypeQualifierNicknames;
import qualifiers.TypeQualifierRestriction;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierRestriction(value = ElementTypeConstants.LOWER_BOUND)
@TypeQualifierNicknames({ElementTypeConstants.EXPLICIT_LOWER_BOUND, ElementTypeConstants.EXPLICIT_UPPER_BOUND})
@DefaultQualifiers(ContainerAnnotation.class)
public @interface BoundsAnnotation {
}
