/*
 * Stand-in for the com.snatik:storage library, which no registry serves: only the members the
 * app calls, doing the real file work.
 */
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Storage {

    public Storage(Context context) {
    }

    /** Copies the file at fromPath to toPath, making toPath's folder; false when it can't. */
    public boolean copy(String fromPath, String toPath) {
        File to = new File(toPath);
        try {
            to.getParentFile().mkdirs();
            Files.copy(new File(fromPath).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
