package com.sylevan.yhmalls;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The JVM has no dex: the app's "dex file" lists the route tables that arouter-compiler generated
 * into the class path, so that ARouter.init finds them as it does in the APK on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        Vector<String> names = new Vector<>();
        for (URL url : Collections.list(DexFile.class.getClassLoader().getResources(ROUTES))) {
            if (!"file".equals(url.getProtocol())) continue;
            String[] files = new File(url.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    names.add((ROUTES + "/" + file.substring(0, file.length() - 6)).replace('/', '.'));
                }
            }
        }
        return names.elements();
    }

    @Implementation
    protected void close() {
    }
}
