/*
 * Compiles test sources of package t in-process and exposes the result. Each source is written to
 * a temp file named after its first declared class or interface and prefixed with shared imports.
 * javac then runs with the processor, JavaPoet and the ORM runtime on the class path. Diagnostics
 * are collected rather than thrown, and a class loader over the output directory lets tests
 * instantiate generated classes by reflection.
 */
package ohos.data.orm.processor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.squareup.javapoet.JavaFile;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.Diagnostic;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import ohos.data.orm.EntityHelper;
import ohos.data.orm.OrmDatabase;

/**
 * Runs javac in-process on sources of package t, as a user's build does: the processor is found
 * through its service file, and the generated sources are compiled in the same run against stubs/.
 */
final class Compilation {
    /**
     * The header has no line break, so it shares the first line with the source, and line numbers
     * in diagnostics match the source text.
     */
    private static final String HEADER = "package t; import java.util.*; import ohos.data.orm.*; "
            + "import ohos.data.orm.annotation.*; ";
    private static final Pattern NAME = Pattern.compile("(?:class|interface) (\\w+)");

    final boolean success;
    private final List<Diagnostic<? extends JavaFileObject>> diagnostics = new ArrayList<>();
    private final ClassLoader loader;

    Compilation(String... sources) throws Exception {
        Path dir = Files.createTempDirectory("orm");
        List<File> files = new ArrayList<>();
        for (String source : sources) {
            Matcher name = NAME.matcher(source);
            // Fails the test when a source declares no class or interface to name its file after.
            assertTrue(name.find());
            Path file = dir.resolve(name.group(1) + ".java");
            Files.writeString(file, HEADER + source);
            files.add(file.toFile());
        }
        // Joins into one class path the locations of the jars or directories that hold each of
        // these classes.
        String classPath = Stream.of(OrmProcessor.class, JavaFile.class, OrmDatabase.class)
                .map(type -> type.getProtectionDomain().getCodeSource().getLocation().getPath())
                .collect(Collectors.joining(File.pathSeparator));
        Path out = Files.createDirectory(dir.resolve("out"));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager fileManager = javac.getStandardFileManager(null, null, null);
        // call() returns false when any error occurred, and diagnostics of every kind land in the
        // list.
        success = javac.getTask(null, fileManager, diagnostics::add, List.of("-cp", classPath, "-d", out.toString()),
                null, fileManager.getJavaFileObjectsFromFiles(files)).call();
        // The parent is the test's own loader, so generated classes share its OrmDatabase and
        // EntityHelper types and the casts in tests succeed.
        loader = new URLClassLoader(new URL[] {out.toUri().toURL()}, Compilation.class.getClassLoader());
    }

    Compilation assertSuccess() {
        assertTrue(success, diagnostics.toString());
        return this;
    }

    /**
     * Each error as "File.java: message".
     */
    String errors() {
        // Keeps only ERROR diagnostics, each tagged with the bare file name of its source.
        return diagnostics.stream().filter(d -> d.getKind() == Diagnostic.Kind.ERROR)
                .map(d -> Paths.get(d.getSource().getName()).getFileName() + ": " + d.getMessage(null))
                .collect(Collectors.joining("\n"));
    }

    Object newInstance(String className, Class<?>[] types, Object... args) throws Exception {
        return loader.loadClass("t." + className).getConstructor(types).newInstance(args);
    }

    @SuppressWarnings("unchecked")
    EntityHelper<Object> helper(String entity) throws Exception {
        // Calls the static getInstance of the generated t.<Entity>Helper class.
        return (EntityHelper<Object>) loader.loadClass("t." + entity + "Helper").getMethod("getInstance").invoke(null);
    }
}
