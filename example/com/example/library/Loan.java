/*
 * Maps the loan table, one row per pair of book and reader, with a due date.
 */
package com.example.library;

import java.util.Date;

import ohos.data.orm.OrmObject;
import ohos.data.orm.annotation.Entity;

/**
 * primaryKeys makes bookId and reader a composite natural key. It is written as a PRIMARY
 * KEY(bookId,reader) clause after the columns rather than as an AUTOINCREMENT column.
 */
@Entity(tableName = "loan", primaryKeys = {"bookId", "reader"})
public class Loan extends OrmObject {
    private Integer bookId;

    private String reader;

    private Date due;

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getReader() {
        return reader;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public Date getDue() {
        return due;
    }

    public void setDue(Date due) {
        this.due = due;
    }
}
