/*
 * Saves, for one chat pair, a map from server link to download id as a serialized file under the
 * app's external files directory. The constructor creates a Files/<low>_<high> folder. writeRefs
 * replaces the file with the whole map, and readRefs reads it back or returns null. The smaller id
 * always comes first, so (5, 2) and (2, 5) share folder 2_5 and file DownloadRef2_5.txt.
 */
package com.evrorel.view.components;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class DownloadReference {

    private static DownloadReference instance;
    /**
     * refsFileRoot stays null when getExternalFilesDir returns null.
     */
    private File refsFile, refsFileRoot;
    int from, to;

    private DownloadReference(Context c, int fromID, int toID) {
        from = fromID;
        to = toID;

        File SDCardRoot  = c.getExternalFilesDir(null);
        if (SDCardRoot != null) {
            String fileFolder = "";
            if (fromID > toID) {
                fileFolder = toID + "_" + fromID;
            } else {
                fileFolder = fromID + "_" + toID;
            }
            String path_download = SDCardRoot.getAbsolutePath() + "/Files/" + fileFolder;
            refsFileRoot = new File(path_download);

            if (!refsFileRoot.exists()) {
                if (!refsFileRoot.mkdirs()) {
                    // Returns with refsFileRoot set even though the folder could not be created;
                    // later writes then fail with an IOException that writeRefs only prints.
                    return;
                }
            }

            if (!refsFileRoot.exists()) {
                refsFileRoot.mkdirs();
            }
        }
    }

    public  static DownloadReference getInstance(Context c, int fromID, int toID) {

        // A single shared instance is kept and replaced whenever the ids differ in order or value.
        // For example, (2, 5) followed by (5, 2) builds a new instance that still points at the
        // same folder and file.
        if (instance == null || instance.from != fromID || instance.to != toID) {
            instance = new DownloadReference(c, fromID, toID);
        }

        return instance;
    }

    /**
     * Uses the arguments rather than the instance fields and orders them smaller first, so (9, 4)
     * gives DownloadRef4_9.txt. The result is also cached in refsFile.
     */
    public File getRefsFile(int from, int to) {
        File SDCardRoot = refsFileRoot;
        String filename;
        if (from > to) {
            filename = "DownloadRef" + to + "_" + from;
        } else {
            filename = "DownloadRef" + from + "_" + to;
        }
        filename = filename + ".txt";
        refsFile = new File(SDCardRoot, filename);
        return refsFile;
    }

    /**
     * Overwrites the whole file on every call, so the map passed in must hold every entry that
     * should survive. IO errors are printed, not rethrown.
     */
    public void writeRefs(HashMap<String, Long> DOWNLOAD_REFERENCE_ID) {
        FileOutputStream fos = null;
        try {
            File refsfile = getRefsFile(this.from, this.to);
            fos = new FileOutputStream(refsfile);

            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(DOWNLOAD_REFERENCE_ID);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try { fos.close(); } catch (IOException ignored) { }
            }
        }
    }

    /**
     * Returns null when the file is missing, unreadable, or holds an unknown class, so callers
     * must handle null.
     */
    public HashMap<String, Long> readRefs() {
        FileInputStream fis = null;
        File refsfile = getRefsFile(this.from, this.to);
        HashMap<String, Long> newDownloadsOnly;
        try {
            fis = new FileInputStream(refsfile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            newDownloadsOnly = (HashMap<String, Long>) ois.readObject();
            ois.close();
            return newDownloadsOnly;
        } catch (FileNotFoundException e) {
            // no references stored yet
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try { fis.close(); } catch (IOException ignored) { }
            }
        }
        return null;
    }
}
