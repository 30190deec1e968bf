/*
 * Runs the generated SQL and entity helpers against an in-memory SQLite database over JDBC.
 * executeSql records each statement and runs it through write, which hands the caller a proxy
 * Statement for binding before executing. read runs a query and passes each row, as a proxy
 * ResultSet, to the helper's createInstance. Both proxies come from adapter, which forwards each
 * call by name to the JDBC object after shifting its index.
 */
package ohos.data.orm.processor;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ohos.data.orm.EntityHelper;
import ohos.data.rdb.RdbStore;
import ohos.data.rdb.Statement;
import ohos.data.resultset.ResultSet;

/**
 * An in-memory SQLite database behind the stand-in RdbStore, Statement and ResultSet, so that the
 * generated SQL and helpers run for real. Result columns count from 0, as the helpers read them.
 */
final class Sqlite implements RdbStore {
    /**
     * Holds only the SQL passed to executeSql, in call order; write and read add nothing here.
     */
    final List<String> executed = new ArrayList<>();
    /**
     * Every connection to ":memory:" opens its own empty database, so each Sqlite starts with no
     * tables.
     */
    private final Connection connection = DriverManager.getConnection("jdbc:sqlite::memory:");

    /**
     * Declares SQLException because the connection field's initializer may throw it.
     */
    Sqlite() throws SQLException {
    }

    @Override
    public void executeSql(String sql) {
        executed.add(sql);
        // The empty binder binds nothing, so sql here must have no parameter placeholders.
        write(sql, statement -> { });
    }

    void write(String sql, Consumer<Statement> binder) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // Shift 0, since Statement and JDBC both bind parameters from 1.
            binder.accept(adapter(Statement.class, statement, PreparedStatement.class, 0));
            statement.execute();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    <T> List<T> read(String sql, EntityHelper<T> helper) throws SQLException {
        List<T> rows = new ArrayList<>();
        try (java.sql.ResultSet result = connection.createStatement().executeQuery(sql)) {
            while (result.next()) {
                // Shift 1 turns a 0-based column into JDBC's 1-based one, so getLong(0) reads JDBC
                // column 1.
                rows.add(helper.createInstance(adapter(ResultSet.class, result, java.sql.ResultSet.class, 1)));
            }
        }
        return rows;
    }

    /**
     * The stand-in's setBlob and getBlob are JDBC's setBytes and getBytes, and setNull takes no type.
     */
    private static <T> T adapter(Class<T> type, Object jdbc, Class<?> jdbcType, int shift) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Every method of both interfaces takes the index first, so it is shifted in place
            // before any case runs.
            args[0] = (int) args[0] + shift;
            switch (method.getName()) {
                case "setNull":
                    ((PreparedStatement) jdbc).setNull((int) args[0], Types.NULL);
                    return null;
                case "isColumnNull":
                    // JDBC has no isColumnNull; getObject gives null for an SQL NULL.
                    return ((java.sql.ResultSet) jdbc).getObject((int) args[0]) == null;
                default:
                    // Finds the same-named JDBC method with the same parameter types, so
                    // setBlob(int, byte[]) becomes setBytes(int, byte[]).
                    return jdbcType.getMethod(method.getName().replace("Blob", "Bytes"), method.getParameterTypes())
                            .invoke(jdbc, args);
            }
        }));
    }
}
