/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;

/**
 * The bytes of a BLOB column, held by the JDK's SerialBlob.
 */
public class Blob implements java.sql.Blob {
    private final SerialBlob blob;

    public Blob(byte[] bytes) {
        try {
            blob = new SerialBlob(bytes);
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public long length() throws SQLException {
        return blob.length();
    }

    @Override
    public byte[] getBytes(long pos, int length) throws SQLException {
        return blob.getBytes(pos, length);
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        return blob.getBinaryStream();
    }

    @Override
    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        return blob.getBinaryStream(pos, length);
    }

    @Override
    public long position(byte[] pattern, long start) throws SQLException {
        return blob.position(pattern, start);
    }

    @Override
    public long position(java.sql.Blob pattern, long start) throws SQLException {
        return blob.position(pattern, start);
    }

    @Override
    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return blob.setBytes(pos, bytes);
    }

    @Override
    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        return blob.setBytes(pos, bytes, offset, len);
    }

    @Override
    public OutputStream setBinaryStream(long pos) throws SQLException {
        return blob.setBinaryStream(pos);
    }

    @Override
    public void truncate(long len) throws SQLException {
        blob.truncate(len);
    }

    @Override
    public void free() throws SQLException {
        blob.free();
    }
}
