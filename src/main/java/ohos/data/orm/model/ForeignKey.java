/*
 * Holds one foreign key of an entity. Only its name is fixed at construction, and the setters fill
 * in the rest before the table SQL is built. childColumns and parentColumns pair up by position,
 * and the clause reads FOREIGN KEY (`child`) REFERENCES `parentTable` (`parent`) ON UPDATE ... ON
 * DELETE ....
 */
package ohos.data.orm.model;

/**
 * A foreign key from an entity's child columns to the parent columns of its parent entity.
 */
public class ForeignKey {
    private final String name;
    private String[] childColumns;
    private String[] parentColumns;
    private String parentTableName;
    private Entity parentEntity;
    /**
     * onDelete and onUpdate go into the SQL verbatim as actions such as CASCADE or NO ACTION.
     */
    private String onDelete;
    private String onUpdate;

    public ForeignKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String[] getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(String[] childColumns) {
        this.childColumns = childColumns;
    }

    public String[] getParentColumns() {
        return parentColumns;
    }

    public void setParentColumns(String[] parentColumns) {
        this.parentColumns = parentColumns;
    }

    public String getParentTableName() {
        return parentTableName;
    }

    public void setParentTableName(String parentTableName) {
        this.parentTableName = parentTableName;
    }

    public Entity getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(Entity parentEntity) {
        this.parentEntity = parentEntity;
    }

    public String getOnDelete() {
        return onDelete;
    }

    public void setOnDelete(String onDelete) {
        this.onDelete = onDelete;
    }

    public String getOnUpdate() {
        return onUpdate;
    }

    public void setOnUpdate(String onUpdate) {
        this.onUpdate = onUpdate;
    }
}
