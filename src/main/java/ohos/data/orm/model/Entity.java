package ohos.data.orm.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ohos.data.orm.builder.TableBuilder;
import ohos.data.orm.util.StringUtils;

/**
 * An entity class and its table: attributes, primary key, foreign keys and indexes, and the SQL
 * that creates and writes the table. Names in the SQL go in backquotes, as it is written into Java
 * string literals.
 */
public class Entity {
    /**
     * Qualified class name, for example "t.E".
     */
    private final String entityName;
    private final String tableName;
    private final List<Attribute> attributes;
    /**
     * Callers fill these through the getters, after construction.
     */
    private final List<ForeignKey> foreignKeys = new ArrayList<>();
    private final List<Index> indexes = new ArrayList<>();
    /**
     * Null until setEntityId is called.
     */
    private EntityId entityId;

    public Entity(String entityName, String tableName, List<Attribute> attributes) {
        this.entityName = entityName;
        this.tableName = tableName;
        this.attributes = attributes;
    }

    /**
     * The result keeps attribute order, and statements bind parameters by position in that order.
     */
    static String[] getColumnNames(List<Attribute> attributes) {
        String[] columns = new String[attributes.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = attributes.get(i).getColumnName();
        }
        return columns;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public EntityId getEntityId() {
        return entityId;
    }

    public void setEntityId(EntityId entityId) {
        this.entityId = entityId;
    }

    public List<ForeignKey> getForeignKeys() {
        return foreignKeys;
    }

    public List<Index> getIndexes() {
        return indexes;
    }

    /**
     * The attribute with this column name, else the one with this field name.
     *
     * @param name column or field name
     * @return the attribute, or null if there is none.
     */
    public Attribute getAttribute(String name) {
        // A column-name match wins over an earlier field-name match. For example, field name with
        // column full_name is found by "name" and by "full_name".
        Attribute byField = null;
        for (Attribute attribute : attributes) {
            if (attribute.getColumnName().equals(name)) {
                return attribute;
            }
            if (byField == null && attribute.getFieldName().equals(name)) {
                byField = attribute;
            }
        }
        return byField;
    }

    public String getCreateTableSql() {
        return TableBuilder.getCreateEntityTableSql(this);
    }

    /**
     * One statement per {@link Index}, then one per attribute whose @Column asks for an index.
     */
    public List<String> getCreateIndexSql() {
        // Works on a copy, so the per-column indexes never enter the entity's own list and
        // repeated calls return the same statements.
        List<Index> all = new ArrayList<>(indexes);
        for (Attribute attribute : attributes) {
            if (attribute.hasIndex()) {
                // For table owner and column full_name, this gives index_owner_full_name.
                all.add(new Index("index_" + tableName + "_" + attribute.getColumnName(), tableName, false,
                        Collections.singletonList(attribute)));
            }
        }
        List<String> sqlList = new ArrayList<>(all.size());
        for (Index index : all) {
            sqlList.add(index.getCreateIndexSql());
        }
        return sqlList;
    }

    /**
     * Every column in attribute order, each value a parameter bound at 1..n.
     */
    public String getInsertStatement() {
        // For columns id and full_name, this gives (`id`, `full_name`) VALUES (?, ?).
        String[] columns = getColumnNames(attributes);
        return "INSERT INTO `" + tableName + "` (" + StringUtils.joinAndSurroundWithQuote(columns, ", ", "`")
                + ") VALUES (" + StringUtils.join(Collections.nCopies(columns.length, "?"), ", ") + ")";
    }

    /**
     * Sets every column at 1..n; the row id is bound at n+1.
     */
    public String getUpdateStatement() {
        // With " = ?, " between the quoted names, the columns read `a` = ?, `b`, so the last one
        // gets its " = ?" after the join.
        return "UPDATE `" + tableName + "` SET "
                + StringUtils.joinAndSurroundWithQuote(getColumnNames(attributes), " = ?, ", "`") + " = ? WHERE rowid = ?";
    }

    /**
     * Uses SQLite's rowid, so the same statement serves increment, natural and composite keys.
     */
    public String getDeleteStatement() {
        return "DELETE FROM `" + tableName + "` WHERE rowid = ?";
    }
}
