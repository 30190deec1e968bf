package ohos.data.orm.annotation;

import java.lang.annotation.Target;

/**
 * A foreign key to parentEntity, declared inside {@link Entity#foreignKeys()}.
 */
@Target({})
public @interface ForeignKey {
    String name();

    // Must be listed in the same @Database, or the build fails.
    Class<?> parentEntity();

    String[] parentColumns();

    String[] childColumns();

    // Written as given after ON DELETE.
    String onDelete() default "NO ACTION";

    String onUpdate() default "NO ACTION";
}
