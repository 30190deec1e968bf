package com.example.library;

import ohos.data.orm.OrmObject;
import ohos.data.orm.annotation.Entity;
import ohos.data.orm.annotation.ForeignKey;
import ohos.data.orm.annotation.Index;
import ohos.data.orm.annotation.PrimaryKey;

@Entity(tableName = "book",
        indices = {@Index(value = {"title"}, name = "index_book_title")},
        foreignKeys = {@ForeignKey(name = "book_author", parentEntity = Author.class, parentColumns = {"id"},
                childColumns = {"authorId"}, onDelete = "CASCADE")})
public class Book extends OrmObject {
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    private String title;

    private Integer authorId;

    // A primitive, so its type code comes from the processor's primitive range rather than
    // Attribute's map.
    private double price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
