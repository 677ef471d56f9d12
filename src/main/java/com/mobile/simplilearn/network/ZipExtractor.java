/*
 * Unpacks a zip archive into a destination directory on a background task and reports a result
 * code to an ExtractCallback on the main thread. The constructor creates the destination and
 * starts the task, so construction is the whole call. Each run first deletes the app's external
 * cache "unzipped" folder. Entries whose paths resolve outside the destination are skipped, and
 * each file entry is streamed out in 1 KB chunks.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    public interface ExtractCallback {
        void onExtractFinished(int code);
    }

    private String zipPath;
    private String destDir;
    private Context context;
    private ExtractCallback callback;

    static class ExtractTask extends AsyncTask<Void, Void, Integer> {

        private WeakReference<ZipExtractor> ref;
        // Callers keep no reference to the extractor, so the task holds it until it has run.
        private final ZipExtractor running;

        ExtractTask(ZipExtractor extractor) {
            ref = new WeakReference<>(extractor);
            running = extractor;
        }

        @Override
        protected Integer doInBackground(Void... args) {
            ZipExtractor extractor = ref.get();
            // A collected extractor returns null here, and onPostExecute then returns early as
            // well, so the callback is not called.
            if (extractor == null) return null;
            return extractor.extractZip();
        }

        @Override
        protected void onPostExecute(Integer code) {
            ZipExtractor extractor = ref.get();
            if (extractor == null) return;
            // code comes from extractZip: 1 when at least one file was written, 0 otherwise.
            extractor.callback.onExtractFinished(code);
        }
    }

    public ZipExtractor(String zipPath, String destDir, ExtractCallback callback, Context context) {
        this.zipPath = zipPath;
        this.destDir = destDir;
        this.callback = callback;
        this.context = context;

        // The empty relative part creates destDir itself, so it exists before the task starts.
        makeDirectory("");

        new ExtractTask(this).execute();
    }

    /**
     * Delete the unzipped temporary files
     */
    private void clearUnzipDir() {
        // Always deletes the whole external cache "unzipped" folder, whatever destDir is.
        new FileStore(context).deleteRecursively(new File(context.getExternalCacheDir() + "/unzipped/"));
    }

    /**
     * Returns 1 once at least one file entry has been written, otherwise 0. A zip holding only
     * directories gives 0. Any exception ends the loop quietly, keeps the files already written
     * and gives 0.
     */
    private int extractZip() {
        int extracted = 0;
        ZipInputStream zis = null;
        try {
            clearUnzipDir();
            // Clearing removes destDir too when it lies inside unzipped/, so it is made again.
            makeDirectory("");
            FileInputStream fis = new FileInputStream(zipPath);
            zis = new ZipInputStream(fis);
            ZipEntry ze = zis.getNextEntry();

            while(ze != null){

                // For example, destDir "/d" and entry "img/a.png" give "/d/img/a.png".
                File target = new File(destDir + "/" + ze.getName());
                // Entry names whose ".." or absolute parts resolve outside destDir are skipped
                // rather than written. For example, "../x" under "/d" resolves to "/x" and is
                // dropped.
                if (!isInsideDestDir(target)) {
                    ze = zis.getNextEntry();
                    continue;
                }

                // Directory entries only create folders and do not count as extracted files.
                if (ze.isDirectory()) {
                    makeDirectory(ze.getName());
                    ze = zis.getNextEntry();
                    continue;
                }

                // Parents are created here because a zip need not list directory entries before
                // the files inside them.
                target.getParentFile().mkdirs();
                FileOutputStream fout = new FileOutputStream(target);
                BufferedOutputStream bufout = new BufferedOutputStream(fout);
                try {
                    byte[] buffer = new byte[1024];
                    int read;

                    while ((read = zis.read(buffer)) != -1) {
                        bufout.write(buffer, 0, read);
                    }

                    // Closes the current entry before the next getNextEntry. The output streams
                    // are closed in finally even when a read fails.
                    zis.closeEntry();
                } finally {
                    bufout.close();
                    fout.close();
                }

                extracted = 1;

                ze = zis.getNextEntry();
            }
            zis.close();
        } catch (Exception ignore) {
            extracted = 0;
        } finally {
            if (zis != null) {
                try { zis.close(); } catch (IOException ignore) {}
            }
        }

        return extracted; // indicates if extraction succeeded or not.
    }

    private boolean isInsideDestDir(File target) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        String path = target.getCanonicalPath();
        // Compares canonical paths, so ".." and symlinks are resolved. The added separator keeps
        // "/d2/x" from passing for base "/d", and the base itself counts as inside.
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Creates any missing parents too; whether mkdirs succeeds is not checked here.
     */
    private void makeDirectory(String dir) {
        File d = new File(destDir + "/" + dir);
        if (!d.isDirectory()) d.mkdirs();
    }
}
