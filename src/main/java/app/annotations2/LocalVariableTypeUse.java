package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultQualifiers;
import qualifiers.ElementTypeConstants;
import qualifiers.TypeQualifierRestriction;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierRestriction({ElementTypeConstants.LOCAL_VARIABLE,
        ElementTypeConstants.RESOURCE_VARIABLE})
@DefaultQualifiers({})
public @interface LocalVariableTypeUse {

    Class<?> value() default Object.class;

}
