package ohos.data.orm.processor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.MirroredTypesException;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

import ohos.data.orm.annotation.Column;
import ohos.data.orm.annotation.Database;
import ohos.data.orm.annotation.Entity;
import ohos.data.orm.annotation.ForeignKey;
import ohos.data.orm.annotation.Index;
import ohos.data.orm.annotation.PrimaryKey;
import ohos.data.orm.generator.CodeGenerator;
import ohos.data.orm.model.Attribute;
import ohos.data.orm.model.EntityId;
import ohos.data.orm.model.ObjectModel;

/**
 * Annotation processor that handles elements annotated with
 * {@link Database @Database},
 * {@link Entity @Entity},
 * {@link PrimaryKey @PrimaryKey},
 * {@link Index @Index},
 * {@link Column @Column},
 * {@link ForeignKey @ForeignKey}
 * and generates the database helper and implementation sources.
 *
 */
public class OrmProcessor extends AbstractProcessor {

    private Messager messager;

    private Filer filer;

    private Types typeUtils;

    private Set<Modifier> constModifiers;

    /**
     * init messager,filer,typeUtils which are used for get annotation.
     *
     * @param processingEnv processing environment.
     */
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        // Called once by the compiler before any round, so the fields below are ready when process
        // runs.
        super.init(processingEnv);
        messager = processingEnv.getMessager();
        filer = processingEnv.getFiler();
        typeUtils = processingEnv.getTypeUtils();
        // Used by processAttributes to skip constants; a field is skipped only when it has all
        // three modifiers.
        constModifiers = new HashSet<>();
        constModifiers.add(Modifier.PUBLIC);
        constModifiers.add(Modifier.STATIC);
        constModifiers.add(Modifier.FINAL);
    }

    /**
     * set supported annotation include {@link Column},{@link Database},{@link Entity},{@link ForeignKey},
     * {@link Index},{@link PrimaryKey}.
     *
     * @return a set contain all of supported annotation type.
     */
    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // Canonical names are the form the compiler matches against; a LinkedHashSet keeps the
        // listed order.
        Set<String> annotations = new LinkedHashSet<>(6);
        annotations.add(Column.class.getCanonicalName());
        annotations.add(Database.class.getCanonicalName());
        annotations.add(Entity.class.getCanonicalName());
        annotations.add(ForeignKey.class.getCanonicalName());
        annotations.add(Index.class.getCanonicalName());
        annotations.add(PrimaryKey.class.getCanonicalName());
        return annotations;
    }

    /**
     * Get supported java version.
     * @return Supported java version.
     */
    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Returns the compiler's own latest level, so newer source levels are accepted without a
        // version warning.
        return SourceVersion.latestSupported();
    }

    /**
     * process supported annotation and this is the running entry of annotation processor.
     * We will process {@link Database} annotated class, and get all Entity and related annotation attributes in it,
     * then generate java file.
     *
     *
     * @param annotations supported annotations
     * @param roundEnv    the round environment
     * @return true
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Runs once per round; a later round only sees elements created in that round, so models
        // from earlier rounds are not rebuilt.
        note("Begin process.");
        List<ObjectModel> models = new ArrayList<>(10);
        try {
            // Each @Database class yields one ObjectModel, and every one of them is offered the
            // same set of @Entity classes.
            for (Element annotatedElement : roundEnv.getElementsAnnotatedWith(Database.class)) {
                if (annotatedElement.getKind() != ElementKind.CLASS) {
                    // Thrown out of the loop, so one bad element stops the remaining @Database
                    // classes; models already built are still generated below.
                    throw new ProcessingException(annotatedElement, "Only classes can be annotated with @%s",
                            Database.class.getSimpleName());
                }
                TypeElement typeElement = (TypeElement) annotatedElement;
                // get all element
                Set<? extends Element> entityElementSet = roundEnv.getElementsAnnotatedWith(Entity.class);
                // process ObjectModel
                models.add(processObjectModel(typeElement, entityElementSet));
            }
        } catch (ProcessingException e) {
            error(e.getElement(), e.getClass().getSimpleName() + ":" + e.getMessage());
        }
        note("Process to create " + models.size() + " object models.");
        for (ObjectModel model : models) {
            note(model.toString());
        }
        note("Begin generate java file.");
        // generate java file.
        generateJavaFiles(models);
        note("End process.");
        // Returning true claims these annotations, so no other processor is asked about them.
        return true;
    }

    /**
     * Generate java file according to metadata model.
     *
     * @param models metadata model.
     */
    private void generateJavaFiles(List<ObjectModel> models) {
        // Each model is generated independently; an IOException for one model is reported as an
        // error and the loop moves on to the next.
        for (ObjectModel model : models) {
            note("start to generate model " + model.getDatabaseEntityName());
            CodeGenerator generator = new CodeGenerator(model);
            try {
                // The helper is written first; if it fails, the database implementation for that
                // model is not attempted.
                generator.generateHelper(filer);
                note(model.getDatabaseEntityName() + " already generate helper.");
                generator.generateDatabase(filer);
                note(model.getDatabaseEntityName() + " already generate databaseImpl.");
            } catch (IOException e) {
                messager.printMessage(Diagnostic.Kind.ERROR, e.toString());
            }
        }
    }

    /**
     * Get class name of the entity in database.
     *
     * @param annotation database annotation.
     * @return class name of the entity.
     */
    private List<String> processEntityNames(Database annotation) {
        List<String> entities = new ArrayList<>();
        try {
            // During annotation processing the referenced classes are usually not loaded, so
            // reading the Class values throws MirroredTypesException and the catch branch does the
            // real work.
            Class<?>[] clazzArray = annotation.entities();
            for (Class<?> clazz : clazzArray) {
                entities.add(clazz.getCanonicalName());
            }
        } catch (MirroredTypesException mte) {
            // Each listed entity becomes its qualified name, matching the key used for entityMap.
            // An empty entities list keeps no entity at all.
            List<DeclaredType> typeMirrors = (List<DeclaredType>) mte.getTypeMirrors();
            for (DeclaredType typeMirror : typeMirrors) {
                TypeElement classTypeElement = (TypeElement) typeMirror.asElement();
                entities.add(classTypeElement.getQualifiedName().toString());
            }
        }
        return entities;
    }

    /**
     * Get name of the parent entity.
     *
     * @param foreignKey entity's foreign key annotation, {@link ohos.data.orm.annotation.ForeignKey}
     * @return String name of parent entity, maybe model not exists.
     */
    private String processEntityName(ForeignKey foreignKey) {
        String qualifiedName;
        try {
            // A single Class member throws MirroredTypeException, a subclass of
            // MirroredTypesException whose list holds exactly one mirror, so get(0) below is
            // always present.
            qualifiedName = foreignKey.parentEntity().getCanonicalName();
        } catch (MirroredTypesException mte) {
            List<DeclaredType> typeMirrors = (List<DeclaredType>) mte.getTypeMirrors();
            qualifiedName = ((TypeElement) typeMirrors.get(0).asElement()).getQualifiedName().toString();
        }
        return qualifiedName;
    }

    /**
     * process object model.
     *
     * @param typeElement      database class.
     * @param entityElementSet entity class
     * @return ObjectModel metadata model.
     * @throws ProcessingException annotation processor exception.
     */
    private ObjectModel processObjectModel(TypeElement typeElement, Set<? extends Element> entityElementSet)
            throws ProcessingException {
        Database databaseAnnotation = typeElement.getAnnotation(Database.class);
        // process all entity types of this database.
        List<String> entities = processEntityNames(databaseAnnotation);
        ObjectModel model = new ObjectModel();
        // process all entity of this database.
        Map<String, ohos.data.orm.model.Entity> entityMap = new HashMap<>(entityElementSet.size());
        for (Element element : entityElementSet) {
            // This check applies to every @Entity element of the round, even ones this database
            // does not list.
            if (element.getKind() != ElementKind.CLASS) {
                throw new ProcessingException(element, "Only classes can be annotated with @%s",
                        Entity.class.getSimpleName());
            }
            TypeElement entityTypeElement = (TypeElement) element;
            String entityName = entityTypeElement.getQualifiedName().toString();
            //Only add the entities specified in the @Database annotation.
            if (entities.contains(entityName)) {
                entityMap.put(entityName, processEntity(entityName, entityTypeElement));
            }
        }
        // set model in database
        model.setDatabaseEntityName(typeElement.getQualifiedName().toString());
        model.setDatabaseVersion(databaseAnnotation.version());
        // The entity map must be set before the three steps below, because each of them looks
        // entities up by name in the model.
        model.setEntities(entityMap);
        //process primary key.
        processEntityId(entityElementSet, model, entities);
        //process foreign key of the entity.
        processForeignKey(entityElementSet, model, entities);
        //process index.
        processIndex(entityElementSet, model, entities);
        return model;
    }

    /**
     * handle annotation {@link ohos.data.orm.annotation.Entity}
     *
     * @param entityName       full name of entity class.
     * @param entityTypeElement entity element
     * @return {@link ohos.data.orm.model.Entity}
     */
    private ohos.data.orm.model.Entity processEntity(String entityName, TypeElement entityTypeElement) {
        Entity entityAnt = entityTypeElement.getAnnotation(Entity.class);
        // The subclass's ignored names are also applied to fields inherited from its @Entity
        // superclasses.
        List<String> ignoredColumns = Arrays.asList(entityAnt.ignoredColumns());
        String tableName = entityAnt.tableName();
        List<Attribute> attributes = processAttributes(entityTypeElement, ignoredColumns);
        TypeElement superElement;
        // Walks up to java.lang.Object, whose superclass kind is NONE. Superclasses without
        // @Entity add no fields but the walk continues past them. Own fields come first, then each
        // ancestor's, nearest first.
        for (TypeElement currentElement = entityTypeElement;
             currentElement.getSuperclass().getKind() != TypeKind.NONE;
             currentElement = superElement) {
            superElement = (TypeElement) typeUtils.asElement(currentElement.getSuperclass());
            // If current class is annotated with @Entity annotation.
            if (superElement.getAnnotation(Entity.class) != null){
                // If current Entity class annotated with @Entity annotation.
                attributes.addAll(processAttributes(superElement, ignoredColumns));
            }
        }
        return new ohos.data.orm.model.Entity(entityName, tableName, attributes);
    }

    /**
     * process Index annotation.
     *
     * @param entityElementSet entity elements.
     * @param model            object model
     * @param entities         entity names.
     */
    private void processIndex(Set<? extends Element> entityElementSet, ObjectModel model, List<String> entities) {
        for (Element element : entityElementSet) {
            TypeElement entityTypeElement = (TypeElement) element;
            // If the Database annotation doesn't contain this entity, then continue.
            if (!entities.contains(entityTypeElement.getQualifiedName().toString())) {
                continue;
            }
            // get annotation
            Entity entityAnt = entityTypeElement.getAnnotation(Entity.class);
            // ignore entity who has no index
            if (entityAnt.indices().length == 0) {
                continue;
            }
            // process indices of the entity.
            Index[] indices = entityAnt.indices();
            ohos.data.orm.model.Entity entity = model.getEntity(entityTypeElement.getQualifiedName().toString());

            // New indexes are appended to the list held by the entity model.
            List<ohos.data.orm.model.Index> indexList = entity.getIndexes();
            for (Index index : indices) {
                String[] columns = index.value();
                // The number of columns is same to index's element index number.
                List<Attribute> attributes = new ArrayList<>(columns.length);
                for (String column : columns) {
                    // get specific column
                    Attribute attribute = entity.getAttribute(column);
                    if (attribute == null) {
                        error(element, "parentColumn " + column + " in @Index not exist.");
                    } else {
                        attributes.add(attribute);
                    }
                }
                indexList.add(new ohos.data.orm.model.Index(index.name(), entity.getTableName(),
                        index.unique(), attributes));
            }
        }
    }

    /**
     * get specific entity
     *
     * @param model      model for prepared process object
     * @param entityName full name of entity class
     * @return {@link ohos.data.orm.model.Entity} OrmModel's entity.
     */
    private ohos.data.orm.model.Entity getEntity(ObjectModel model, String entityName) {
        // Lets a missing parent name read as a missing parent entity instead of a lookup on null.
        if (entityName == null) {
            return null;
        }
        return model.getEntity(entityName);
    }

    /**
     * process foreign key for particular entity.
     * @param entityElementSet entity elements.
     * @param model            object model
     * @param entities         entity names.
     */
    private void processForeignKey(Set<? extends Element> entityElementSet, ObjectModel model, List<String> entities) {
        for (Element element : entityElementSet) {
            TypeElement entityTypeElement = (TypeElement) element;
            // If the Database doesn't contain this entity, then continue.
            if (!entities.contains(entityTypeElement.getQualifiedName().toString())) {
                continue;
            }
            // get Entity annotation from current entity class.
            Entity entityAnt = entityTypeElement.getAnnotation(Entity.class);
            if (entityAnt.foreignKeys().length == 0) {
                continue;
            }
            ForeignKey[] foreignKeys = entityAnt.foreignKeys();
            for (ForeignKey foreignKey : foreignKeys) {
                // get qualified name of the parent entity.
                String parentEntityName = processEntityName(foreignKey);
                ohos.data.orm.model.Entity parentEntity = getEntity(model, parentEntityName);
                if (parentEntity == null) {
                    error(element, "parentEntity " + parentEntityName + " in @ForeignKey does not exist.");
                    return;
                }
                // A missing parent column is only reported, and the foreign key is still built from
                // the names as written; one with a missing child column is reported and not kept.
                if (hasColumnNotExist(foreignKey.parentColumns(), parentEntity)){
                    error(element, "parent column in @ForeignKey " + foreignKey.name() + " does not exist.");
                }
                // get entity model
                ohos.data.orm.model.Entity baseEntity = model.getEntity(entityTypeElement.getQualifiedName().toString());
                if (hasColumnNotExist(foreignKey.childColumns(), baseEntity)){
                    error(element, "child column in @ForeignKey " + foreignKey.name() + " does not exist.");
                    continue;
                }
                ohos.data.orm.model.ForeignKey fk = null;
                try {
                    fk = processForeignKey(foreignKey, parentEntity);
                } catch (ProcessingException e) {
                   error(element, e.getMessage());
                }
                baseEntity.getForeignKeys().add(fk);
            }
        }
    }

    /**
     * Check whether any of the given columns is missing from the specified entity.
     *
     * @param columns column names
     * @param entity  entity metadata
     * @return true if at least one column does not exist in the entity.
     */
    private boolean hasColumnNotExist(String[] columns, ohos.data.orm.model.Entity entity) {
        // An empty column array counts as all present and returns false.
        for (String childColumn : columns) {
            // get specific column
            Attribute attribute = entity.getAttribute(childColumn);
            if (attribute == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * handle foreign key
     *
     * @param foreignKey   ForeignKey
     * @param parentEntity Entity
     * @return ForeignKey will be processed.
     */
    private ohos.data.orm.model.ForeignKey processForeignKey(ForeignKey foreignKey,
                                                             ohos.data.orm.model.Entity parentEntity)
            throws ProcessingException {
        // Column names are copied as given in the annotation; only the parent table name comes
        // from the resolved model entity.
        ohos.data.orm.model.ForeignKey fk = new ohos.data.orm.model.ForeignKey(foreignKey.name());
        fk.setChildColumns(foreignKey.childColumns());
        fk.setParentColumns(foreignKey.parentColumns());
        fk.setParentTableName(parentEntity.getTableName());
        fk.setParentEntity(parentEntity);
        fk.setOnDelete(foreignKey.onDelete());
        fk.setOnUpdate(foreignKey.onUpdate());
        return fk;
    }

    /**
     * get primary key attributes.
     *
     * @param entityElementSet entity elements.
     * @param model            object model
     * @param entities         entity names.
     */
    private void processEntityId(Set<? extends Element> entityElementSet, ObjectModel model, List<String> entities) {
        for (Element entityElement : entityElementSet) {
            TypeElement entityTypeElement = (TypeElement) entityElement;
            String entityName = entityTypeElement.getQualifiedName().toString();
            // If the Database annotation doesn't contain this entity, then continue.
            if (!entities.contains(entityName)) {
                continue;
            }
            // get specific entity.
            ohos.data.orm.model.Entity entity = model.getEntity(entityName);
            // handle entityTypeElement class which is annotated with Entity annotation.
            EntityId entityId = processEntityId(entityTypeElement, entity);
            if (entityId != null) {
                // The current class defines the primary key itself. primaryKeys naming no attribute
                // at all, already reported, leaves the entity without one.
                if (!entityId.getAttributes().isEmpty()) {
                    entity.setEntityId(entityId);
                }
            } else {
                TypeElement superElement;
                for (TypeElement currentTypeElement = entityTypeElement;
                     currentTypeElement.getSuperclass().getKind() != TypeKind.NONE;
                     currentTypeElement = superElement) {
                    // The nearest @Entity ancestor that declares a key supplies it; classes in
                    // between without @Entity are passed over.
                    superElement = (TypeElement) typeUtils.asElement(currentTypeElement.getSuperclass());
                    // If current class is annotated with @Entity annotation.
                    // get Entity annotation from current entity class.
                    Entity entityAnt = superElement.getAnnotation(Entity.class);
                    if (entityAnt != null) {
                        // If current Entity class annotated with @Entity annotation.
                        entityId = processEntityId(superElement, entity);
                    }
                    if (entityId != null){
                        entity.setEntityId(entityId);
                        break;
                    }
                }
                if (entityId == null){
                    // Reported once the whole superclass chain has been searched without finding a
                    // key.
                    error(entityElement, "The entity " + entityName + " must define a primary key.");
                }
            }
        }
    }

    /**
     * get primary key attributes from entities.
     *
     * @param entityTypeElement entity elements.
     * @param entity            specific entity
     * @return EntityId which is primary key attribute.
     */
    private EntityId processEntityId(TypeElement entityTypeElement, ohos.data.orm.model.Entity entity) {
        Entity entityAnt = entityTypeElement.getAnnotation(Entity.class);
        // primaryKeys in @Entity takes precedence; @PrimaryKey fields are read only when that
        // array is empty.
        String[] primaryKeys = entityAnt.primaryKeys();
        boolean isAutoIncrement = false;
        List<Attribute> attributes = new ArrayList<>();
        if (primaryKeys.length == 0) {
            boolean isAlreadyGet = false;
            // Only fields declared directly in this class are examined, not inherited ones.
            for (Element element : entityTypeElement.getEnclosedElements()) {
                if (element.getKind() != ElementKind.FIELD) {
                    continue;
                }
                PrimaryKey primaryKeyAnt = element.getAnnotation(PrimaryKey.class);
                if (primaryKeyAnt == null) {
                    continue;
                }
                // A second @PrimaryKey is reported but still collected, and the autoGenerate of
                // the last one read decides the strategy.
                if (isAlreadyGet) {
                    error(element, "There are two " + "PrimaryKey"
                            + " annotations in one Entity,please use attribute primaryKeys in annotation"
                            + " Entity to defined composite primary key.");
                }
                isAutoIncrement = primaryKeyAnt.autoGenerate();
                attributes.add(entity.getAttribute(element.getSimpleName().toString()));
                isAlreadyGet = true;
            }
            // Null means this class declares no key at all, which tells the caller to try the
            // superclass.
            if (!isAlreadyGet){
                // If current element not contains primary key annotation.
                return null;
            }
        } else {
            // get primary key from the Entity annotation.
            for (String primaryKey : primaryKeys) {
                Attribute attribute = entity.getAttribute(primaryKey);
                if (attribute == null) {
                    error(entityTypeElement, "The primaryKeys in annotation Entity " + entity.getEntityName() +
                            " contains undefined attribute " + primaryKey);
                } else {
                    attributes.add(attribute);
                }
            }
        }
        // A key given through primaryKeys is always "natural_id"; "increment" comes only from a
        // @PrimaryKey field with autoGenerate set.
        return new EntityId(attributes, isAutoIncrement ? "increment" : "natural_id");
    }

    /**
     * process each attributes of current entity.
     *
     * @param entityTypeElement entity elements.
     * @param ignoredColumns    ignored attributes
     * @return attribute list which does not contains ignored attributes.
     */
    private List<Attribute> processAttributes(TypeElement entityTypeElement, List<String> ignoredColumns) {
        List<Attribute> attributes = new ArrayList<>(entityTypeElement.getEnclosedElements().size());
        for (Element enclosedElement : entityTypeElement.getEnclosedElements()) {
            synchronized (this) {
                // Ignore public static final elements such as constants.
                if (enclosedElement.getModifiers().containsAll(constModifiers)) {
                    note("Ignore element:" + enclosedElement.getSimpleName().toString());
                    continue;
                }
            }
            String fieldName = enclosedElement.getSimpleName().toString();
            // Only deal with not ignored fields.
            if (enclosedElement.getKind() == ElementKind.FIELD && !ignoredColumns.contains(fieldName)) {
                Attribute attribute = processAttribute(fieldName, enclosedElement);
                attributes.add(attribute);
            }
        }
        return attributes;
    }

    /**
     * set attribute values.
     *
     * @param fieldName      field name.
     * @param enclosedElement attribute.
     * @return Attribute
     */
    private Attribute processAttribute(String fieldName, Element enclosedElement) {
        Attribute attribute = new Attribute();
        attribute.setFieldName(fieldName);
        // Primitive fields use the fixed codes from attributeTypePrim; any other type is resolved
        // from its full type string, for example "java.lang.String".
        if (enclosedElement.asType().getKind().isPrimitive()) {
            attribute.setType(attributeTypePrim(enclosedElement));
        } else {
            attribute.setType(attributeTypeNoPrim(enclosedElement.asType().toString()));
        }
        // Deal with @Column annotation attributes.
        Column columnAnt = enclosedElement.getAnnotation(Column.class);
        if (columnAnt != null) {
            String columnName = columnAnt.name();
            // An empty name in @Column falls back to the field name, the same as having no
            // @Column.
            if (!columnName.isEmpty()) {
                attribute.setColumnName(columnName);
            } else {
                attribute.setColumnName(fieldName);
            }
            attribute.setHasIndex(columnAnt.index());
            attribute.setHasNotNullConstraint(columnAnt.notNull());
            attribute.setHasUniqueConstraint(columnAnt.unique());
            attribute.setUniqueConflictResolution(columnAnt.uniqueConflictResolution());
        } else {
            // Set column name to default field name.
            attribute.setColumnName(fieldName);
        }
        return attribute;
    }

    /**
     * Deal with primitive type of attribute.
     *
     * @param enclosedElement attribute element
     * @return int value of type.
     */
    private int attributeTypePrim(Element enclosedElement) {
        // Reached only for primitive kinds, and all eight are listed, so the -1 default is not
        // returned from processAttribute.
        TypeKind kind = enclosedElement.asType().getKind();
        switch (kind) {
            case INT:
                return 15;
            case SHORT:
                return 17;
            case LONG:
                return 16;
            case DOUBLE:
                return 19;
            case FLOAT:
                return 18;
            case BYTE:
                return 21;
            case CHAR:
                return 22;
            case BOOLEAN:
                return 20;
            default:
                return -1;
        }
    }

    /**
     * Deal with no primitive type of attribute.
     *
     * @param qualifiedTypeName qualified type name
     * @return int value of type
     */
    private int attributeTypeNoPrim(String qualifiedTypeName) {
        // An unknown type throws IllegalStateException, which is not a ProcessingException and so
        // is not caught in process.
        int type = Attribute.getAttributeType(qualifiedTypeName);
        if (type == -1) {
            throw new IllegalStateException("Unexpected attribute type for " + qualifiedTypeName);
        }
        return type;
    }

    /**
     * Notification hook; the message goes to the compiler as a note.
     *
     * @param msg original message.
     */
    private void note(String msg) {
        messager.printMessage(Diagnostic.Kind.NOTE, msg);
    }

    /**
     * Error hook for the specified element; the compiler reports it on the element and fails the build.
     *
     * @param e   Element
     * @param msg error message.
     */
    private void error(Element e, String msg) {
        messager.printMessage(Diagnostic.Kind.ERROR, msg, e);
    }

}
