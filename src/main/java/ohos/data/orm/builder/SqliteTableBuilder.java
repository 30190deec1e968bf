/*
 * Builds the text of a SQLite CREATE TABLE IF NOT EXISTS statement from a series of calls. Columns
 * are kept in call order, and the NOT NULL, DEFAULT and UNIQUE setters attach to whichever column
 * was added last, so each must follow the addColumn or setPrimaryKey call it belongs to.
 * Table-level PRIMARY KEY and FOREIGN KEY clauses go into a separate list. getCreateTableSql
 * renders every column and then every table constraint through its own toSql and joins them with
 * commas inside parentheses.
 */
package ohos.data.orm.builder;

import java.util.ArrayList;
import java.util.List;

import ohos.data.orm.util.StringUtils;

class SqliteTableBuilder {
    /**
     * Initial list capacities only; both lists grow past them.
     */
    private static final int DEFAULT_COLUMN_NUMBER = 10;
    private static final int DEFAULT_CONSTRAINT_NUMBER = 5;
    /**
     * SQLite storage type names that TableBuilder.getColumnType returns for attribute type codes.
     */
    static final String INTEGER = "INTEGER";
    static final String TEXT = "TEXT";
    static final String REAL = "REAL";
    static final String BLOB = "BLOB";
    private ArrayList<Column> columns = new ArrayList<>(DEFAULT_COLUMN_NUMBER);
    private ArrayList<SqliteTableConstraint> tableConstraints = new ArrayList<>(DEFAULT_CONSTRAINT_NUMBER);
    private String tableName;

    void setSqliteTableName(String name) {
        tableName = name;
    }

    /**
     * Adds a new column whose first constraint is the inline PRIMARY KEY. Because this column is
     * now the last one, later column setters attach to it.
     */
    void setPrimaryKey(String name, String type, boolean autoIncrement) {
        SqlitePrimaryKey primaryKeyConstraint = new SqlitePrimaryKey(autoIncrement);
        Column column = new Column(name, type);
        column.constraints.add(primaryKeyConstraint);
        columns.add(column);
    }

    void addColumn(String name, String type) {
        columns.add(new Column(name, type));
    }

    /**
     * Throws IllegalStateException through getLastColumn if no column has been added yet.
     */
    void setNotNullConstraint() {
        getLastColumn().constraints.add(new SQLiteNotNull());
    }

    /**
     * The value is always wrapped in single quotes, so a default of 5 is rendered as DEFAULT '5'.
     */
    void setDefaultValue(String defaultValue) {
        getLastColumn().constraints.add(new SQLiteDefaultValue(defaultValue));
    }

    /**
     * The resolution text is inserted verbatim, so "REPLACE" renders as UNIQUE ON CONFLICT
     * REPLACE.
     */
    void setUniqueConstraint(String conflictResolution) {
        getLastColumn().constraints.add(new SQLiteUnique(new ConflictClause(conflictResolution)));
    }

    /**
     * The list is stored by reference and read only when getCreateTableSql runs, so changes made
     * to it before that call appear in the output.
     */
    void primaryKey(List<String> columns) {
        tableConstraints.add(new PrimaryKeySqliteTableConstraint(columns));
    }

    void foreignKey(String[] parentColumns, String[] childColumns, String parentEntity, String onDelete,
        String onUpdate) {
        tableConstraints.add(
            new ForeignKeySqliteTableConstraint(parentColumns, childColumns, parentEntity, onDelete, onUpdate));
    }

    /**
     * Example: table user, an autoincrement INTEGER key id, then a TEXT column name with NOT NULL,
     * gives CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT
     * NOT NULL). The double space comes from the leading space in the NOT NULL text.
     */
    String getCreateTableSql() {
        // The table name is checked before the columns, so a builder with neither reports the
        // missing name.
        if (tableName == null) {
            throw new IllegalStateException("Execute createTable Failed : Table name not specified");
        }
        String sqlStatement = "CREATE TABLE IF NOT EXISTS `" + tableName + "`";
        if (columns.isEmpty()) {
            throw new IllegalStateException("Execute createTable Failed : No columns specified");
        }
        sqlStatement = sqlStatement + " (";
        List<String> columnsSqlStatements = new ArrayList<>(columns.size() + tableConstraints.size());
        for (Column column : columns) {
            columnsSqlStatements.add(column.toSql());
        }
        // Table constraints come after all column definitions, which SQLite's CREATE TABLE grammar
        // requires.
        for (SqliteTableConstraint sqliteTableConstraint : tableConstraints) {
            columnsSqlStatements.add(sqliteTableConstraint.toSql());
        }
        sqlStatement = sqlStatement + StringUtils.join(columnsSqlStatements, ", ") + ")";
        return sqlStatement;
    }

    /**
     * Every column-level setter depends on this method and fails with IllegalStateException when
     * the column list is empty.
     */
    private Column getLastColumn() {
        if (columns.isEmpty()) {
            throw new IllegalStateException("Execute getLastColumn Failed : No column previously specified");
        } else {
            return columns.get(columns.size() - 1);
        }
    }

    private interface SqliteConstraint {
        String toSql();
    }

    /**
     * Marker subtypes that keep column constraints in Column.constraints and table constraints in
     * the builder's table list.
     */
    private interface SqliteTableConstraint extends SqliteConstraint {
    }

    private interface SqliteColumnConstraint extends SqliteConstraint {
    }

    /**
     * Renders as the backquoted name, the type and a space, followed by its constraints joined by
     * single spaces in the order they were added.
     */
    private static class Column {
        private String name;
        private String type;
        ArrayList<SqliteColumnConstraint> constraints = new ArrayList<>();

        Column(String name, String type) {
            this.name = name;
            this.type = type;
        }

        String toSql() {
            String sqlStatement = "`" + name + "` " + type + " ";
            List<String> constraintSqlStatements = new ArrayList<>(constraints.size());
            for (SqliteColumnConstraint constraint : constraints) {
                constraintSqlStatements.add(constraint.toSql());
            }
            sqlStatement = sqlStatement + StringUtils.join(constraintSqlStatements, " ");
            return sqlStatement;
        }
    }

    /**
     * Carries its own leading space, on top of the separator that Column.toSql adds.
     */
    private static class SQLiteNotNull implements SqliteColumnConstraint {
        @Override
        public String toSql() {
            return " NOT NULL";
        }
    }

    private static class SQLiteUnique implements SqliteColumnConstraint {
        ConflictClause conflictClause;

        SQLiteUnique(ConflictClause conflictClause) {
            this.conflictClause = conflictClause;
        }

        @Override
        public String toSql() {
            return "UNIQUE " + conflictClause.toSql();
        }
    }

    private static class ConflictClause {
        String conflictResolution;

        ConflictClause(String conflictResolution) {
            this.conflictResolution = conflictResolution;
        }

        String toSql() {
            return "ON CONFLICT " + conflictResolution;
        }
    }

    private static class SQLiteDefaultValue implements SqliteColumnConstraint {
        String defaultValue;

        SQLiteDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public String toSql() {
            return "DEFAULT '" + defaultValue + "'";
        }
    }

    private static class SqlitePrimaryKey implements SqliteColumnConstraint {
        boolean isAutoIncrement;

        SqlitePrimaryKey(boolean isAutoIncrement) {
            this.isAutoIncrement = isAutoIncrement;
        }

        @Override
        public String toSql() {
            // Example: with isAutoIncrement true this yields PRIMARY KEY AUTOINCREMENT.
            String sqlStatement = "PRIMARY KEY";
            if (isAutoIncrement) {
                sqlStatement = sqlStatement + " AUTOINCREMENT";
            }
            return sqlStatement;
        }
    }

    /**
     * These constraint classes are inner classes, so each instance keeps a reference to the
     * builder that created it.
     */
    private abstract class ColumnBasedSqliteTableConstraint implements SqliteTableConstraint {
    }

    private class PrimaryKeySqliteTableConstraint extends ColumnBasedSqliteTableConstraint {
        private final String constraintType = "PRIMARY KEY";
        private final List<String> columns;

        PrimaryKeySqliteTableConstraint(List<String> columns) {
            this.columns = columns;
        }

        /**
         * Column names are joined with a plain comma and are not backquoted, so columns a and b
         * give PRIMARY KEY(a,b).
         */
        public String toSql() {
            String sqlStatement = constraintType;
            sqlStatement = sqlStatement + "(" + StringUtils.join(columns, ",") + ")";
            return sqlStatement;
        }
    }

    private class ForeignKeySqliteTableConstraint extends ColumnBasedSqliteTableConstraint {
        private final String constraintType = "FOREIGN KEY";
        private String parentEntity;
        private String[] parentColumns;
        private String[] childColumns;
        private String onDelete;
        private String onUpdate;

        ForeignKeySqliteTableConstraint(String[] parentColumns, String[] childColumns, String parentEntity,
            String onDelete, String onUpdate) {
            this.parentColumns = parentColumns;
            this.childColumns = childColumns;
            this.parentEntity = parentEntity;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }

        /**
         * Child columns are listed before REFERENCES and parent columns after the backquoted
         * parent table. The ON UPDATE clause is always emitted before ON DELETE, and both action
         * strings are inserted verbatim.
         */
        public String toSql() {
            String sqlStatement = constraintType;
            sqlStatement = sqlStatement + " (" + StringUtils.joinAndSurroundWithQuote(childColumns, ",", "`") + ")";
            sqlStatement = sqlStatement + " REFERENCES `" + parentEntity + "`";
            sqlStatement = sqlStatement + " (" + StringUtils.joinAndSurroundWithQuote(parentColumns, ",", "`") + ")";
            sqlStatement = sqlStatement + " ON UPDATE " + onUpdate;
            sqlStatement = sqlStatement + " ON DELETE " + onDelete;
            return sqlStatement;
        }
    }
}
