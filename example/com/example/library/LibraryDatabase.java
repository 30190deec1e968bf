package com.example.library;

import ohos.data.orm.OrmDatabase;
import ohos.data.orm.annotation.Database;

/**
 * The processor generates LibraryDatabaseImpl from this class, and a helper for each entity.
 */
@Database(entities = {Author.class, Book.class, Loan.class}, version = 1)
public abstract class LibraryDatabase extends OrmDatabase {
}
