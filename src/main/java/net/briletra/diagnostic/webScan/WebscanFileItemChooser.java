/*
 * Walks each entry depth first and empties a folder before removing it, because File.delete cannot
 * remove a folder that still holds entries.
 */
package net.briletra.diagnostic.webScan;

import java.io.File;

/**
 * File helper of the log folders: WebscanInializeComm_Task clears the old maker logs with it.
 */
public class WebscanFileItemChooser {

    /** Deletes the files, and folders with what they hold. */
    public void deleteFile(File[] files) {
        // files must not be null; an empty array does nothing.
        for (File file : files) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null)
                    deleteFile(children);
            }
            file.delete();
        }
    }
}
