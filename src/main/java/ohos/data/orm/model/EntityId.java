package ohos.data.orm.model;

import java.util.List;

/**
 * The primary key of an entity: its attributes and how it is generated, "increment" or
 * "natural_id".
 */
public class EntityId {
    /**
     * natural_id with one attribute gives an inline key, and with two or more a table-level
     * PRIMARY KEY(a,b).
     */
    private final List<Attribute> attributes;
    private final String generatorType;

    public EntityId(List<Attribute> attributes, String generatorType) {
        this.attributes = attributes;
        this.generatorType = generatorType;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getGeneratorType() {
        return generatorType;
    }
}
