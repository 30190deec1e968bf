/*
 * Runs the ORM annotation processor on a small set of entity sources and checks what it generates.
 * The checks cover the table and index SQL run on creation, an entity helper's statements and
 * binding, related-row predicates built from a foreign key, migration order, columns drawn from an
 * entity superclass, and the compile errors reported for annotation mistakes. The sources compile
 * once. Each test loads generated classes such as DbImpl and ItemHelper from that output and
 * drives them against a fresh Sqlite store.
 */
package ohos.data.orm.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ohos.data.orm.EntityHelper;
import ohos.data.orm.OrmDatabase;
import ohos.data.orm.OrmMigration;
import ohos.data.rdb.RdbOpenCallback;
import ohos.data.rdb.RdbStore;

class OrmProcessorTest {
    /**
     * Version 3 is what getVersion later reports. Stray is compiled but left out of this list.
     */
    private static final String DB = """
            @Database(entities = {Owner.class, Pet.class, Visit.class, Item.class, Cat.class}, version = 3)
            public abstract class Db extends OrmDatabase {}""";
    /**
     * full_name with REPLACE yields UNIQUE ON CONFLICT REPLACE, and index = true adds
     * index_owner_full_name after the table.
     */
    private static final String OWNER = """
            @Entity(tableName = "owner") public class Owner extends OrmObject {
              @PrimaryKey(autoGenerate = true) private Integer id;
              @Column(name = "full_name", notNull = true, unique = true, uniqueConflictResolution = "REPLACE", index = true)
              private String name;
              public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }
              public String getName() { return name; } public void setName(String name) { this.name = name; }
            }""";
    /**
     * A primitive long key without autoGenerate becomes an inline PRIMARY KEY with no
     * AUTOINCREMENT. The unique index and the foreign key to Owner refer to columns by field name.
     */
    private static final String PET = """
            @Entity(tableName = "pet", indices = @Index(value = {"name", "ownerId"}, name = "pet_name", unique = true),
              foreignKeys = @ForeignKey(name = "pet_owner", parentEntity = Owner.class, parentColumns = "id",
                childColumns = "ownerId", onDelete = "CASCADE"))
            public class Pet extends OrmObject {
              @PrimaryKey private long id; private String name; private Integer ownerId;
              public long getId() { return id; } public void setId(long id) { this.id = id; }
              public String getName() { return name; } public void setName(String name) { this.name = name; }
              public Integer getOwnerId() { return ownerId; } public void setOwnerId(Integer ownerId) { this.ownerId = ownerId; }
            }""";
    /**
     * A composite natural key, rendered as a table-level PRIMARY KEY(petId,day).
     */
    private static final String VISIT = """
            @Entity(tableName = "visit", primaryKeys = {"petId", "day"}) public class Visit extends OrmObject {
              private Integer petId; private String day;
              public Integer getPetId() { return petId; } public void setPetId(Integer petId) { this.petId = petId; }
              public String getDay() { return day; } public void setDay(String day) { this.day = day; }
            }""";
    /**
     * Has a valid key but is absent from Db, so onCreate must produce no SQL that names it.
     */
    private static final String STRAY = """
            @Entity(tableName = "stray") public class Stray extends OrmObject {
              @PrimaryKey private Integer id;
              public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }
            }""";
    /**
     * Mixes boxed, primitive, Date and char fields to check how each is stored and read back.
     * toString prints the date as milliseconds so that rows compare as plain text.
     */
    private static final String ITEM = """
            @Entity(tableName = "item") public class Item extends OrmObject {
              @PrimaryKey(autoGenerate = true) private Integer id; private int count; private boolean done;
              private Date due; private char grade;
              public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }
              public int getCount() { return count; } public void setCount(int count) { this.count = count; }
              public boolean isDone() { return done; } public void setDone(boolean done) { this.done = done; }
              public Date getDue() { return due; } public void setDue(Date due) { this.due = due; }
              public char getGrade() { return grade; } public void setGrade(char grade) { this.grade = grade; }
              public String toString() {
                return id + " " + count + " " + done + " " + (due == null ? null : due.getTime()) + " " + grade;
              }
            }""";
    /** The key sits in an @Entity superclass that the database does not list. */
    private static final String ANIMAL = """
            @Entity(tableName = "animal") public abstract class Animal extends OrmObject {
              @PrimaryKey(autoGenerate = true) private Integer id; private String color; private String secret;
              public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }
              public String getColor() { return color; } public void setColor(String color) { this.color = color; }
            }""";
    /**
     * Takes id and color from Animal, drops the inherited secret through ignoredColumns, and keeps
     * the static constant out of the columns.
     */
    private static final String CAT = """
            @Entity(tableName = "cat", ignoredColumns = "secret") public class Cat extends Animal {
              public static final int LIVES = 9; private String name;
              public String getName() { return name; } public void setName(String name) { this.name = name; }
              public String toString() { return getId() + " " + name; }
            }""";

    /**
     * Shared by every test; only the mistakes test compiles separately.
     */
    private static Compilation library;

    @BeforeAll
    static void compile() throws Exception {
        // If the processor or the generated code does not compile, assertSuccess fails setup with
        // the full diagnostics.
        library = new Compilation(DB, OWNER, PET, VISIT, STRAY, ITEM, ANIMAL, CAT).assertSuccess();
    }

    /**
     * Returns a fresh store with every table of Db created through the generated open callback.
     * executed records the statements it ran.
     */
    private static Sqlite created() throws Exception {
        Sqlite db = new Sqlite();
        ((OrmDatabase) library.newInstance("DbImpl", new Class<?>[0])).getHelper().onCreate(db);
        return db;
    }

    @Test
    void onCreateCreatesTheListedTablesAndIndexesInSqlite() throws Exception {
        // The set comparison ignores order and leaves out the Item and Cat statements.
        List<String> sql = created().executed;
        // Each statement ran in SQLite, in the order of generation, so an index came after its table.
        assertEquals(Set.of(
                "CREATE TABLE IF NOT EXISTS `owner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`full_name` TEXT  NOT NULL UNIQUE ON CONFLICT REPLACE)",
                "CREATE INDEX IF NOT EXISTS `index_owner_full_name` ON `owner` (`full_name`)",
                "CREATE TABLE IF NOT EXISTS `pet` (`id` INTEGER PRIMARY KEY, `name` TEXT , `ownerId` INTEGER , "
                        + "FOREIGN KEY (`ownerId`) REFERENCES `owner` (`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `pet_name` ON `pet` (`name`, `ownerId`)",
                "CREATE TABLE IF NOT EXISTS `visit` (`petId` INTEGER , `day` TEXT , PRIMARY KEY(petId,day))"),
                sql.stream().filter(s -> s.matches(".*`(owner|pet|visit)`.*")).collect(Collectors.toSet()));
        assertFalse(String.join("\n", sql).contains("stray"));
    }

    @Test
    void helperWritesAndReadsRowsThroughItsStatements() throws Exception {
        Sqlite db = created();
        EntityHelper<Object> items = library.helper("Item");
        String all = "SELECT rowid, * FROM item ORDER BY rowid";
        // NULL keys let SQLite assign row ids 1 and 2. The boolean goes in as 1 or 0, the date as
        // 86400000 milliseconds and the char as a one-letter string.
        db.executeSql("INSERT INTO item VALUES (NULL, 3, 1, NULL, 'B'), (NULL, -2, 0, 86400000, 'Z')");
        List<Object> rows = db.read(all, items);
        assertEquals("[1 3 true null B, 2 -2 false 86400000 Z]", rows.toString());

        // Setting the key to 7 before inserting adds a copy of the first row at row id 7.
        items.setPrimaryKeyValue(rows.get(0), 7);
        db.write(items.getInsertStatement(), statement -> items.bindValue(statement, rows.get(0)));
        items.setPrimaryKeyValue(rows.get(1), 1);
        // Rewrites row 1 with the second row's values. Deleting row id 2 then leaves rows 1 and 7,
        // as the final read shows.
        db.write(items.getUpdateStatement(), statement -> items.bindValue(statement, rows.get(1), 1));
        db.write(items.getDeleteStatement(), statement -> statement.setLong(1, 2));
        assertEquals("[1 -2 false 86400000 Z, 7 3 true null B]", db.read(all, items).toString());
    }

    @Test
    void relatedRowsArePredicatesOnTheParentKeys() throws Exception {
        Sqlite db = created();
        EntityHelper<Object> pets = library.helper("Pet");
        db.executeSql("INSERT INTO pet VALUES (1, 'Rex', 4), (2, 'Tom', 5)");
        List<Object> rows = db.read("SELECT rowid, * FROM pet", pets);
        // For foreign key pet_owner, the helper ORs one equality on the parent column id per row,
        // using each row's ownerId (4 and 5 here). A key name it does not know, such as pet_vet,
        // yields null.
        Method related = pets.getClass().getMethod("generatePredicatesGetRelated", String.class, List.class);
        assertEquals("Owner: ((id = 4) OR (id = 5))", related.invoke(pets, "pet_owner", rows).toString());
        assertNull(related.invoke(pets, "pet_vet", rows));
    }

    @Test
    void migrationsRunInOrderWithinTheVersionRange() throws Exception {
        List<String> calls = new ArrayList<>();
        // Both arrays are out of order, and each holds one step outside the 1-to-3 range, so the
        // expected calls prove both sorting and range filtering.
        OrmMigration[] up = {migration(2, 3, calls), migration(1, 2, calls), migration(3, 4, calls)};
        OrmMigration[] down = {migration(2, 1, calls), migration(4, 3, calls), migration(3, 2, calls)};
        // Uses the generated constructor that takes upgrade and then downgrade migrations.
        OrmDatabase db = (OrmDatabase) library.newInstance("DbImpl",
                new Class<?>[] {OrmMigration[].class, OrmMigration[].class}, up, down);
        assertEquals(3, db.getVersion());
        RdbOpenCallback callback = db.getHelper();
        // A null store is passed in; the recorded migrations never touch it.
        callback.onUpgrade(null, 1, 3);
        callback.onDowngrade(null, 3, 1);
        assertEquals(List.of("1>2", "2>3", "3>2", "2>1"), calls);
    }

    /**
     * Records each run as begin>end, for example 1>2.
     */
    private static OrmMigration migration(int begin, int end, List<String> calls) {
        return new OrmMigration(begin, end) {
            @Override
            public void onMigrate(RdbStore store) {
                calls.add(begin + ">" + end);
            }
        };
    }

    @Test
    void superclassFieldsAndKeyBecomeColumnsButIgnoredAndConstantsDoNot() throws Exception {
        // The key comes first, then Cat's own name, then the inherited color; secret and LIVES get
        // no column.
        assertEquals(List.of("CREATE TABLE IF NOT EXISTS `cat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`name` TEXT , `color` TEXT )"),
                created().executed.stream().filter(s -> s.contains("`cat`")).toList());
        Object cat = library.newInstance("Cat", new Class<?>[0]);
        cat.getClass().getMethod("setName", String.class).invoke(cat, "Tom");
        // The helper sets the id field inherited from Animal, which toString then shows as 5.
        library.helper("Cat").setPrimaryKeyValue(cat, 5);
        assertEquals("5 Tom", cat.toString());
    }

    @Test
    void annotationMistakesFailTheBuildOnTheirElement() throws Exception {
        // A separate build in which each listed entity but Stray carries one annotation mistake.
        // Owner is compiled but left out of this Db, which is what the Kid error reports.
        Compilation mistakes = new Compilation("""
                @Database(entities = {NoKey.class, TwoKeys.class, Kid.class, Stray.class, Orphan.class, Odd.class},
                  version = 1)
                public abstract class Db extends OrmDatabase {}""", STRAY, """
                @Entity(tableName = "nokey") public class NoKey extends OrmObject {
                  private Integer id; public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }
                }""", """
                @Entity(tableName = "twokeys", indices = @Index(value = "nope", name = "i"))
                public class TwoKeys extends OrmObject {
                  @PrimaryKey private Integer a; @PrimaryKey private Integer b;
                  public Integer getA() { return a; } public void setA(Integer a) { this.a = a; }
                  public Integer getB() { return b; } public void setB(Integer b) { this.b = b; }
                }""", """
                @Entity(tableName = "orphan", foreignKeys = @ForeignKey(name = "g", parentEntity = Stray.class,
                  parentColumns = "id", childColumns = "boss"))
                public class Orphan extends OrmObject { @PrimaryKey private Integer id; }""", """
                @Entity(tableName = "kid", foreignKeys = @ForeignKey(name = "f", parentEntity = Owner.class,
                  parentColumns = "id", childColumns = "ownerId"))
                public class Kid extends OrmObject {
                  @PrimaryKey private Integer ownerId;
                  public Integer getOwnerId() { return ownerId; } public void setOwnerId(Integer ownerId) { this.ownerId = ownerId; }
                }""", """
                @Entity(tableName = "odd", primaryKeys = "nope") public class Odd extends OrmObject { private Integer id; }""",
                OWNER);
        assertFalse(mistakes.success);
        // Errors are compared verbatim and in this order, each attributed to the file of the
        // offending element. NoKey lacks a key, TwoKeys has two @PrimaryKey fields and an index on
        // an unknown column, Odd names an unknown key, Orphan's child column boss does not exist,
        // and Kid's parent is unlisted.
        assertEquals(String.join("\n",
                "NoKey.java: The entity t.NoKey must define a primary key.",
                "TwoKeys.java: There are two PrimaryKey annotations in one Entity,please use attribute primaryKeys "
                        + "in annotation Entity to defined composite primary key.",
                "Odd.java: The primaryKeys in annotation Entity t.Odd contains undefined attribute nope",
                "Orphan.java: child column in @ForeignKey g does not exist.",
                "Kid.java: parentEntity t.Owner in @ForeignKey does not exist.",
                "TwoKeys.java: parentColumn nope in @Index not exist."), mistakes.errors());

        // @Database on an interface fails with a ProcessingException message.
        Compilation onInterface = new Compilation("@Database(entities = {}, version = 1) interface Db {}");
        assertEquals("Db.java: ProcessingException:Only classes can be annotated with @Database",
                onInterface.errors());
    }
}
