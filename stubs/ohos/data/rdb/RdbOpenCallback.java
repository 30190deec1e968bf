/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.rdb;

import java.io.File;

public interface RdbOpenCallback {
    void onCreate(RdbStore store);

    void onUpgrade(RdbStore store, int oldVersion, int newVersion);

    void onDowngrade(RdbStore store, int oldVersion, int newVersion);

    void onCorruption(File databaseFile);
}
