package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultNullness;
import qualifiers.DefaultQualifiers;
import qualifiers.NullnessValue;

@DefaultNullness({NullnessValue.INT, NullnessValue.LONG, NullnessValue.FLOAT, NullnessValue.DOUBLE, NullnessValue.BOOLEAN})
@DefaultQualifiers(ParameterAnnotation.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface NumericTypeAnnotation {
}
