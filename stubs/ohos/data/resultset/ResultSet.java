/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.resultset;

/**
 * A row of a query whose columns count from 0.
 */
public interface ResultSet {
    boolean isColumnNull(int index);

    int getInt(int index);

    long getLong(int index);

    short getShort(int index);

    float getFloat(int index);

    double getDouble(int index);

    String getString(int index);

    byte[] getBlob(int index);
}
