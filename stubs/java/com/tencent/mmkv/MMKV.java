// Stand-in for MMKV (its served build is native code only): a key-value store kept in the
// properties file "default" under its root folder (filesDir/mmkv unless given), written at each
// encode.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultMMKV;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    /**
     * loader is ignored here; the library uses it to load its native code.
     */
    public static String initialize(String rootDir, LibLoader loader) {
        MMKV.rootDir = rootDir;
        defaultMMKV = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize() must come first");
        }
        if (defaultMMKV == null) {
            defaultMMKV = new MMKV(new File(rootDir, "default"));
        }
        return defaultMMKV;
    }

    /**
     * Each encode rewrites the whole properties file here, where the library appends to a
     * memory-mapped file.
     */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    /** Loads MMKV's native library; the stand-in has none. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }
}
