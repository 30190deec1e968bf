/*
 * Holds an ObjectModel and two generators built for the "ohos.data" package, and writes their
 * JavaPoet output through an annotation-processing Filer. generateHelper writes every file that
 * HelperGen returns; generateDatabase writes the single database implementation.
 */
package ohos.data.orm.generator;

import com.squareup.javapoet.JavaFile;

import java.io.IOException;
import java.util.List;

import javax.annotation.processing.Filer;

import ohos.data.orm.model.ObjectModel;

/**
 * Generator encapsulation entry
 */
public class CodeGenerator {
    private final ObjectModel model;
    private final HelperGen helperGen;
    private final DatabaseGen databaseGen;

    public CodeGenerator(ObjectModel model) {
        this.model = model;
        helperGen = new HelperGen("ohos.data", model);
        databaseGen = new DatabaseGen("ohos.data", model);
    }

    public ObjectModel getModel() {
        return model;
    }

    /**
     * If a write fails, the IOException stops the loop, and files written before it stay in place.
     */
    public void generateHelper(Filer filer) throws IOException {
        List<JavaFile> files = helperGen.createHelper();
        for (JavaFile file : files) {
            file.writeTo(filer);
        }
    }

    public void generateDatabase(Filer filer) throws IOException {
        JavaFile file = databaseGen.createDatabaseImpl();
        file.writeTo(filer);
    }
}
