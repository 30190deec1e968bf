package ohos.data.orm.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One column of an entity: the field it comes from, its column name, its type code and its
 * column constraints.
 */
public class Attribute {
    /**
     * Type codes of boxed and reference types; primitives get 15 to 22 from the processor.
     */
    private static final Map<String, Integer> TYPES = new HashMap<>(20);

    static {
        // Keys are exact qualified names; any other spelling maps to -1.
        TYPES.put("java.lang.Integer", 0);
        TYPES.put("java.lang.Long", 1);
        TYPES.put("java.lang.String", 2);
        TYPES.put("java.lang.Boolean", 3);
        TYPES.put("java.lang.Float", 4);
        TYPES.put("java.lang.Double", 5);
        TYPES.put("java.sql.Blob", 6);
        // Both Blob types share one code, and both Clob types share another, so the column type
        // follows the code, not the class.
        TYPES.put("ohos.data.orm.Blob", 6);
        TYPES.put("java.sql.Clob", 7);
        TYPES.put("ohos.data.orm.Clob", 7);
        TYPES.put("java.lang.Short", 8);
        TYPES.put("java.util.Date", 9);
        TYPES.put("java.sql.Time", 10);
        TYPES.put("java.lang.Byte", 11);
        TYPES.put("java.util.Calendar", 12);
        TYPES.put("java.sql.Timestamp", 13);
        TYPES.put("java.lang.Character", 14);
    }

    private String fieldName;
    private String columnName;
    private int type;
    private boolean hasIndex;
    private boolean hasNotNullConstraint;
    private boolean hasUniqueConstraint;
    /**
     * Read only when hasUniqueConstraint is true.
     */
    private String uniqueConflictResolution;

    /**
     * Type code of a qualified type name.
     *
     * @param qualifiedTypeName for example "java.lang.String"
     * @return the code, or -1 for a type that cannot be a column.
     */
    public static int getAttributeType(String qualifiedTypeName) {
        // Primitive names such as "int" are not keys, so they also give -1 here.
        Integer type = TYPES.get(qualifiedTypeName);
        return type == null ? -1 : type;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean hasIndex() {
        return hasIndex;
    }

    public void setHasIndex(boolean hasIndex) {
        this.hasIndex = hasIndex;
    }

    public boolean hasNotNullConstraint() {
        return hasNotNullConstraint;
    }

    public void setHasNotNullConstraint(boolean hasNotNullConstraint) {
        this.hasNotNullConstraint = hasNotNullConstraint;
    }

    public boolean hasUniqueConstraint() {
        return hasUniqueConstraint;
    }

    public void setHasUniqueConstraint(boolean hasUniqueConstraint) {
        this.hasUniqueConstraint = hasUniqueConstraint;
    }

    public String getUniqueConflictResolution() {
        return uniqueConflictResolution;
    }

    public void setUniqueConflictResolution(String uniqueConflictResolution) {
        this.uniqueConflictResolution = uniqueConflictResolution;
    }
}
