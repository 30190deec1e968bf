/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

import ohos.data.rdb.RdbStore;

/**
 * Moves a database from its begin version to its end version.
 */
public abstract class OrmMigration {
    private final int beginVersion;
    private final int endVersion;

    public OrmMigration(int beginVersion, int endVersion) {
        this.beginVersion = beginVersion;
        this.endVersion = endVersion;
    }

    public int getBeginVersion() {
        return beginVersion;
    }

    public int getEndVersion() {
        return endVersion;
    }

    public abstract void onMigrate(RdbStore store);
}
