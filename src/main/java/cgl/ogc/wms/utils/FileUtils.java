package cgl.ogc.wms.utils;

import java.io.File;

/**
 * File helpers for the WMS server's work folders.
 */
public class FileUtils {

    /**
     * Deletes the files inside a folder; the folder itself and its sub-folders stay.
     */
    public void deleteFiles(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                files[i].delete();
            }
        }
    }
}
