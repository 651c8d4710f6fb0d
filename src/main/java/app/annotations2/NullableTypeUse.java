package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultNullness;
import qualifiers.DefaultQualifiers;
import qualifiers.ElementTypeConstants;
import qualifiers.NullnessValue;
import qualifiers.TypeQualifierNicknames;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultNullness(NullnessValue.NULL)
@DefaultQualifiers({TypeClassValue.class, ImplicitBoundsTypeUse.class})
@TypeQualifierNicknames({ElementTypeConstants.EXPLICIT_LOWER_BOUND, ElementTypeConstants.EXPLICIT_UPPER_BOUND})
public @interface NullableTypeUse {
}
