/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.rdb;

/**
 * A statement whose parameters are bound from 1.
 */
public interface Statement {
    void setLong(int index, long value);

    void setDouble(int index, double value);

    void setString(int index, String value);

    void setBlob(int index, byte[] value);

    void setNull(int index);
}
