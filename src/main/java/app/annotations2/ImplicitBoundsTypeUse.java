package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultQualifiers;
import qualifiers.ElementTypeConstants;
import qualifiers.TypeQualifierMarker;
import qualifiers.TypeQualifierRestriction;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierRestriction({ElementTypeConstants.IMPLICIT_UPPER_BOUND,
        ElementTypeConstants.IMPLICIT_LOWER_BOUND,
        ElementTypeConstants.EXCEPTION_PARAMETER})
@DefaultQualifiers(LocalVariableTypeUse.class)
@TypeQualifierMarker
public @interface ImplicitBoundsTypeUse {
}
