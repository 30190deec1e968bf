/*
 * Checks the SQL an entity model writes for indexes, insert, update and delete, using one
 * attribute whose column name differs from its field name.
 */
package ohos.data.orm.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class EntityTest {
    @Test
    void indexAndWriteStatementsNameEveryColumnInOrder() {
        Attribute id = new Attribute();
        id.setFieldName("id");
        id.setColumnName("id");
        Attribute name = new Attribute();
        name.setFieldName("name");
        name.setColumnName("full_name");
        name.setHasIndex(true);
        Entity entity = new Entity("t.E", "e", List.of(id, name));
        entity.getIndexes().add(new Index("both", "e", true, List.of(name, id)));

        // No column is called name, so the lookup falls back to the field name.
        assertEquals(name, entity.getAttribute("name"));
        // Declared indexes come first, then one per indexed attribute, named
        // index_<table>_<column>.
        assertEquals(List.of("CREATE UNIQUE INDEX IF NOT EXISTS `both` ON `e` (`full_name`, `id`)",
                "CREATE INDEX IF NOT EXISTS `index_e_full_name` ON `e` (`full_name`)"), entity.getCreateIndexSql());
        assertEquals("INSERT INTO `e` (`id`, `full_name`) VALUES (?, ?)", entity.getInsertStatement());
        // Parameters 1 and 2 set the two columns, and parameter 3 is the row id.
        assertEquals("UPDATE `e` SET `id` = ?, `full_name` = ? WHERE rowid = ?", entity.getUpdateStatement());
        assertEquals("DELETE FROM `e` WHERE rowid = ?", entity.getDeleteStatement());
    }
}
