/*
 * Appends timestamped text entries to one log file under the app's external files directory,
 * through one lazily created shared instance. The file location is worked out once, in the
 * constructor, and stays null when external storage is unavailable or the log folder cannot be
 * made; writes then do nothing.
 */
package com.evrorel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class ActionsLog {

    private static ActionsLog instance;

    private File logFile;


    private ActionsLog(Context context) {
        try {
            File rootPath = context.getExternalFilesDir(null);
            if (rootPath == null) {
                return;
            } else {
                File dir = new File(rootPath.getAbsolutePath() + "/log/");
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        // Didn't Create Folder
                        return;
                    }
                }

                logFile = new File(dir, "EvrorelLog.txt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Context from the first call fixes the log location; the Context passed on later calls is
     * ignored.
     */
    public static ActionsLog getInstance(Context context) {
        if (instance == null) {
            instance = new ActionsLog(context);
        }
        return instance;
    }

    public File getLogFile() {
        return logFile;
    }

    public void writeToFile(String text) {
        // No log file when external storage is unavailable
        if (instance.getLogFile() == null) {
            return;
        }
        // Opening in append mode and closing after each entry keeps every entry on disk across app
        // runs; for example, the text "login" is added as its own line beginning "-----> ", then
        // the date, a comma and "login".
        try (FileWriter writer = new FileWriter(instance.getLogFile(), true)) {
            String data = "\n-----> " + new Date().toString() + "," + text + "\n";
            writer.append(data);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
