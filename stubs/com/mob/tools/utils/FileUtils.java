// Stand-in for Mob's file helper (Mob's own repository, not served by the registry): deletes a file, or
// a directory with its contents.
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
