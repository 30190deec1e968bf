package ohos.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class whose fields become the columns of a table.
 */
@Target(ElementType.TYPE)
public @interface Entity {
    String tableName();

    /**
     * Field names left out of the table, inherited fields included.
     */
    String[] ignoredColumns() default {};

    Index[] indices() default {};

    /**
     * Field names forming a composite key; an unknown name fails the build.
     */
    String[] primaryKeys() default {};

    ForeignKey[] foreignKeys() default {};
}
