package ohos.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names a field's column and sets its constraints; an empty name keeps the field name.
 */
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    boolean index() default false;

    boolean notNull() default false;

    boolean unique() default false;

    /**
     * Used only with unique = true, written as ON CONFLICT followed by this value.
     */
    String uniqueConflictResolution() default "ABORT";
}
