/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

import java.io.File;

import ohos.data.rdb.RdbOpenCallback;

public abstract class OrmDatabase {
    public abstract int getVersion();

    public abstract RdbOpenCallback getHelper();

    /**
     * The device runtime deals with a corrupt database file here; the stand-in does nothing.
     */
    protected void corruptionHandler(File databaseFile) {
    }
}
