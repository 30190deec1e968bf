/*
 * Checks the CREATE TABLE text built from hand-made entities. It covers how the generator type and
 * key count choose an inline or table-level primary key, how column constraints and foreign keys
 * are appended, and that an entity with no attributes is refused.
 */
package ohos.data.orm.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ohos.data.orm.model.Attribute;
import ohos.data.orm.model.Entity;
import ohos.data.orm.model.EntityId;
import ohos.data.orm.model.ForeignKey;

class TableBuilderTest {
    private static Attribute attribute(String column, int type) {
        Attribute attribute = new Attribute();
        attribute.setFieldName(column);
        attribute.setColumnName(column);
        attribute.setType(type);
        return attribute;
    }

    /**
     * The first keys attributes become the primary key, as a subList view of the entity's own
     * attribute list.
     */
    private static Entity entity(String generatorType, int keys, Attribute... attributes) {
        Entity entity = new Entity("t.E", "e", new ArrayList<>(List.of(attributes)));
        entity.setEntityId(new EntityId(entity.getAttributes().subList(0, keys), generatorType));
        return entity;
    }

    @Test
    void keysBecomeInlineOrTableConstraints() {
        // A single increment key goes inline as INTEGER PRIMARY KEY AUTOINCREMENT. A non-key type
        // is followed by a space, which shows before the closing parenthesis.
        assertEquals("CREATE TABLE IF NOT EXISTS `e` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT )",
                TableBuilder.getCreateEntityTableSql(entity("increment", 1, attribute("id", 0), attribute("name", 2))));
        // A single natural_id key goes inline without AUTOINCREMENT, and type code 18 renders as
        // REAL.
        assertEquals("CREATE TABLE IF NOT EXISTS `e` (`code` TEXT PRIMARY KEY, `rate` REAL )",
                TableBuilder.getCreateEntityTableSql(entity("natural_id", 1, attribute("code", 2), attribute("rate", 18))));
        // Two key attributes move to a table-level PRIMARY KEY(a,b) with unquoted names, and every
        // column then gets the trailing space. Codes 16, 22 and 6 give INTEGER, TEXT and BLOB.
        assertEquals("CREATE TABLE IF NOT EXISTS `e` (`a` INTEGER , `b` TEXT , `data` BLOB , PRIMARY KEY(a,b))",
                TableBuilder.getCreateEntityTableSql(
                        entity("natural_id", 2, attribute("a", 16), attribute("b", 22), attribute("data", 6))));
    }

    @Test
    void columnAndForeignKeyConstraints() {
        Attribute name = attribute("name", 2);
        name.setHasNotNullConstraint(true);
        name.setHasUniqueConstraint(true);
        name.setUniqueConflictResolution("IGNORE");
        Entity entity = entity("natural_id", 1, attribute("id", 0), name, attribute("parent", 1));
        ForeignKey foreignKey = new ForeignKey("fk");
        foreignKey.setChildColumns(new String[] {"parent"});
        foreignKey.setParentColumns(new String[] {"id"});
        foreignKey.setParentTableName("p");
        foreignKey.setOnDelete("CASCADE");
        foreignKey.setOnUpdate("NO ACTION");
        entity.getForeignKeys().add(foreignKey);
        // Constraints follow the type's trailing space, hence the double space before NOT NULL.
        // The foreign key clause comes after all columns and puts ON UPDATE before ON DELETE.
        assertEquals("CREATE TABLE IF NOT EXISTS `e` (`id` INTEGER PRIMARY KEY, "
                + "`name` TEXT  NOT NULL UNIQUE ON CONFLICT IGNORE, `parent` INTEGER , "
                + "FOREIGN KEY (`parent`) REFERENCES `p` (`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                TableBuilder.getCreateEntityTableSql(entity));
    }

    @Test
    void anEntityWithoutColumnsHasNoTable() {
        // An empty attribute list throws IllegalStateException instead of yielding an empty column
        // list.
        assertThrows(IllegalStateException.class,
                () -> TableBuilder.getCreateEntityTableSql(new Entity("t.E", "e", new ArrayList<>())));
    }
}
