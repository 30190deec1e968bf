package ohos.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the database class; the processor generates its Impl and a helper for each listed entity.
 */
@Target(ElementType.TYPE)
public @interface Database {
    Class<?>[] entities();

    /**
     * The generated Impl's getVersion returns this number.
     */
    int version();
}
