package ohos.data.orm.annotation;

import java.lang.annotation.Target;

/**
 * An index on the columns in value, declared inside {@link Entity#indices()}.
 */
@Target({})
public @interface Index {
    // Column names of the entity; an unknown name fails the build.
    String[] value();

    String name();

    boolean unique() default false;
}
