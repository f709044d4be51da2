package com.zalvarix.comes.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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

    private static final String AROUTER_ROUTES = "com/alibaba/android/arouter/routes/ARouter$$Root$$arouterapi.class";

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
            List<String> names = classNames(classes);
            // An apk's dex also holds ARouter's own route table (its interceptor service), which lives beside ARouter.
            URL arouterRoutes = ClassLoader.getSystemResource(AROUTER_ROUTES);
            if ("jar".equals(arouterRoutes.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) arouterRoutes.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    jar.stream().map(JarEntry::getName).filter(n -> n.startsWith("com/alibaba/android/arouter/routes/"))
                            .forEach(n -> names.add(n.substring(0, n.length() - ".class".length()).replace('/', '.')));
                }
            } else {
                Path root = new File(arouterRoutes.toURI()).toPath();
                for (int i = 0; i < 6; i++) {
                    root = root.getParent();
                }
                if (!root.equals(classes)) {
                    names.addAll(classNames(root.resolve("com/alibaba/android/arouter/routes")).stream()
                            .map(n -> "com.alibaba.android.arouter.routes." + n).collect(Collectors.toList()));
                }
            }
            return Collections.enumeration(names);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<String> classNames(Path classes) throws IOException {
        try (Stream<Path> files = Files.walk(classes)) {
            return files.map(p -> classes.relativize(p).toString())
                    .filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - ".class".length()).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
        }
    }

    @Implementation
    protected void close() {
    }
}
