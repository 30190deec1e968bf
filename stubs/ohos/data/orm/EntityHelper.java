/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

import ohos.data.rdb.Statement;
import ohos.data.resultset.ResultSet;

public interface EntityHelper<T> {
    void bindValue(Statement statement, T object);

    void bindValue(Statement statement, T object, long id);

    T createInstance(ResultSet resultSet);

    void setPrimaryKeyValue(T object, long value);

    String getTableName();

    String getInsertStatement();

    String getUpdateStatement();

    String getDeleteStatement();
}
