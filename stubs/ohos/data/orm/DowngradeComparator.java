/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

import java.util.Comparator;

/**
 * Orders migrations by begin version, highest first.
 */
public class DowngradeComparator implements Comparator<OrmMigration> {
    @Override
    public int compare(OrmMigration first, OrmMigration second) {
        return new UpgradeComparator().compare(second, first);
    }
}
