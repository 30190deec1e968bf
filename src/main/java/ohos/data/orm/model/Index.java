/*
 * Holds an index definition and renders its CREATE INDEX statement for Entity.getCreateIndexSql.
 */
package ohos.data.orm.model;

import java.util.List;

import ohos.data.orm.util.StringUtils;

/**
 * An index of a table on some of its entity's attributes.
 */
public class Index {
    private final String name;
    private final String tableName;
    private final boolean unique;
    private final List<Attribute> attributes;

    public Index(String name, String tableName, boolean unique, List<Attribute> attributes) {
        this.name = name;
        this.tableName = tableName;
        this.unique = unique;
        this.attributes = attributes;
    }

    /**
     * Uses column names, not field names. A unique index both on name (column full_name) and id
     * gives CREATE UNIQUE INDEX IF NOT EXISTS `both` ON `e` (`full_name`, `id`).
     */
    String getCreateIndexSql() {
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX IF NOT EXISTS `" + name + "` ON `" + tableName + "` ("
                + StringUtils.joinAndSurroundWithQuote(Entity.getColumnNames(attributes), ", ", "`") + ")";
    }
}
