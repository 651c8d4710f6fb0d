package keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose name and members are kept as they are when the app is shrunk. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KeepAnnotation {
}
