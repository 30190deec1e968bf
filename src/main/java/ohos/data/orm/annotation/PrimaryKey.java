package ohos.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the field that is the primary key of its entity.
 */
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /**
     * At most one per entity; true makes the column INTEGER PRIMARY KEY AUTOINCREMENT.
     */
    boolean autoGenerate() default false;
}
