package com.example.library;

import ohos.data.orm.OrmObject;
import ohos.data.orm.annotation.Column;
import ohos.data.orm.annotation.Entity;
import ohos.data.orm.annotation.PrimaryKey;

@Entity(tableName = "author")
public class Author extends OrmObject {
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    /**
     * The column is named author_name, must be non-null and unique, and index = true adds an index
     * named index_author_author_name.
     */
    @Column(name = "author_name", notNull = true, unique = true, index = true)
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
