/*
 * Holds what the processor read from one database class. The entities map must be set before
 * getEntity or toString, because both dereference it.
 */
package ohos.data.orm.model;

import java.util.Map;

/**
 * What the processor reads from one @Database class: its name, its version and its entities,
 * keyed by qualified class name.
 */
public class ObjectModel {
    private String databaseEntityName;
    private int databaseVersion;
    private Map<String, Entity> entities;

    public String getDatabaseEntityName() {
        return databaseEntityName;
    }

    public void setDatabaseEntityName(String databaseEntityName) {
        this.databaseEntityName = databaseEntityName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public Map<String, Entity> getEntities() {
        return entities;
    }

    public void setEntities(Map<String, Entity> entities) {
        this.entities = entities;
    }

    /**
     * Looks up by the map key, the qualified class name, and returns null for an unknown name.
     */
    public Entity getEntity(String entityName) {
        return entities.get(entityName);
    }

    @Override
    public String toString() {
        // Prints only the entity names, for example entities=[t.Owner, t.Pet], not their
        // attributes.
        return "ObjectModel{database=" + databaseEntityName + ", version=" + databaseVersion + ", entities="
                + entities.keySet() + "}";
    }
}
