package com.zalvarix.comes.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The host's dex file: under Robolectric the app's classes are not in a dex, so opening the app's "apk" lists the
 * classes the build compiled. ARouter scans it for its generated route tables at ARouter.init.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        try {
            // Robolectric's sandbox loader gives the class no code source: find the class file on the test classpath.
            String buildConfig = "com/zalvarix/comes/BuildConfig.class";
            Path classes = new File(ClassLoader.getSystemResource(buildConfig).toURI()).toPath()
                    .getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(classes)) {
                List<String> names = files.map(p -> classes.relativize(p).toString())
                        .filter(n -> n.endsWith(".class"))
                        .map(n -> n.substring(0, n.length() - ".class".length()).replace(File.separatorChar, '.'))
                        .collect(Collectors.toList());
                names.addAll(routerLibraryRoutes());
                return Collections.enumeration(names);
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The route tables ARouter's own library ships (its interceptor service and the like), from its jar or class folder. */
    private static List<String> routerLibraryRoutes() throws IOException, URISyntaxException {
        String packagePath = "com/alibaba/android/arouter/routes/";
        java.net.URL root = ClassLoader.getSystemResource(packagePath + "ARouter$$Root$$arouterapi.class");
        if (root == null) {
            return Collections.emptyList();
        }
        Stream<String> entries;
        if ("jar".equals(root.getProtocol())) {
            String jar = root.getPath().substring("file:".length(), root.getPath().indexOf('!'));
            try (java.util.jar.JarFile file = new java.util.jar.JarFile(jar)) {
                entries = file.stream().map(java.util.zip.ZipEntry::getName).collect(Collectors.toList()).stream();
            }
        } else {
            try (Stream<Path> files = Files.list(new File(root.toURI()).toPath().getParent())) {
                entries = files.map(p -> packagePath + p.getFileName()).collect(Collectors.toList()).stream();
            }
        }
        return entries.filter(n -> n.startsWith(packagePath) && n.endsWith(".class"))
                .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
                .collect(Collectors.toList());
    }

    @Implementation
    protected void close() {
    }
}
