/*
 * Turns an Entity model into a SQLite CREATE TABLE statement by driving SqliteTableBuilder. An id
 * with one attribute becomes an inline PRIMARY KEY column, with AUTOINCREMENT when the generator
 * type is "increment". An id with several attributes becomes a table-level PRIMARY KEY over their
 * column names. The remaining attributes become columns with their NOT NULL and UNIQUE
 * constraints, foreign keys are appended last, and numeric attribute type codes are mapped to
 * SQLite storage types.
 */
package ohos.data.orm.builder;

import java.util.ArrayList;
import java.util.List;

import ohos.data.orm.model.Attribute;
import ohos.data.orm.model.Entity;
import ohos.data.orm.model.ForeignKey;

/**
 * Builder of table
 */
public class TableBuilder {
    /**
     * All members are static, so instances are not needed.
     */
    private TableBuilder() {
    }

    /**
     * Generates an SQL statement for an entity.
     *
     * @param entity Target entity
     * @return String The SQL statement for an entity
     */
    public static String getCreateEntityTableSql(Entity entity) {
        SqliteTableBuilder tableBuilder = new SqliteTableBuilder();
        tableBuilder.setSqliteTableName(entity.getTableName());
        // Collects the id column names. addColumns uses this list to skip a single key column that
        // has already been emitted.
        List<String> entityIds = new ArrayList<>(5);
        if (entity.getEntityId() != null) {
            // For a composite key, no columns are added here; the key attributes are emitted later
            // by addColumns as ordinary columns, and the table-level clause refers to them by
            // name.
            if (entity.getEntityId().getAttributes().size() > 1) {
                List<Attribute> attributes = entity.getEntityId().getAttributes();
                for (Attribute attribute : attributes) {
                    entityIds.add(attribute.getColumnName());
                }
                tableBuilder.primaryKey(entityIds);
            } else {
                // Reached for exactly one key attribute; the processor keeps no entity id with an
                // empty attribute list.
                Attribute attribute = entity.getEntityId().getAttributes().get(0);
                entityIds.add(attribute.getColumnName());
                String primaryKeyType = getColumnType(attribute.getType());
                if (entity.getEntityId().getGeneratorType().equals("increment")) {
                    tableBuilder.setPrimaryKey(attribute.getColumnName(), primaryKeyType, true);
                } else {
                    tableBuilder.setPrimaryKey(attribute.getColumnName(), primaryKeyType, false);
                }
            }
        }
        // In the single-key case the key column was added first, so it leads the column list.
        // Foreign keys are added last, after the columns.
        addColumns(entity, tableBuilder, entityIds);
        addForeignConstraint(entity, tableBuilder);
        return tableBuilder.getCreateTableSql();
    }

    private static void addForeignConstraint(Entity entity, SqliteTableBuilder tableBuilder) {
        List<ForeignKey> foreignKeys = entity.getForeignKeys();
        for (ForeignKey foreignKey : foreignKeys) {
            tableBuilder.foreignKey(foreignKey.getParentColumns(), foreignKey.getChildColumns(),
                foreignKey.getParentTableName(), foreignKey.getOnDelete(), foreignKey.getOnUpdate());
        }
    }

    private static void addColumns(Entity entity, SqliteTableBuilder tableBuilder, List<String> entityIds) {
        List<? extends Attribute> attributeList = entity.getAttributes();
        for (Attribute attribute : attributeList) {
            int attributeType = attribute.getType();
            // Attributes are skipped only when there is exactly one id column. With no id, or with
            // a composite id, every attribute is emitted as a column.
            if (entityIds.size() == 1) {
                if (entityIds.contains(attribute.getColumnName())) {
                    continue;
                }
            }
            String columnType = getColumnType(attributeType);
            tableBuilder.addColumn(attribute.getColumnName(), columnType);
            // These setters act on the last added column, so they must directly follow the
            // addColumn call above.
            if (attribute.hasNotNullConstraint()) {
                tableBuilder.setNotNullConstraint();
            }
            if (attribute.hasUniqueConstraint()) {
                tableBuilder.setUniqueConstraint(attribute.getUniqueConflictResolution());
            }
        }
    }

    /**
     * Unlisted codes throw: for example 6 maps to BLOB, while 23 raises
     * UnsupportedOperationException.
     */
    private static String getColumnType(int attributeType) {
        switch (attributeType) {
            case 0:
            case 1:
            case 3:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 20:
            case 21:
                return SqliteTableBuilder.INTEGER;
            case 4:
            case 5:
            case 18:
            case 19:
                return SqliteTableBuilder.REAL;
            case 2:
            case 7:
            case 14:
            case 22:
                return SqliteTableBuilder.TEXT;
            case 6:
                return SqliteTableBuilder.BLOB;
            default:
                throw new UnsupportedOperationException("Unsupported field type " + attributeType);
        }
    }
}
