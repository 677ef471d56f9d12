/*
 * Refreshes the player core's file list from a remote manifest, but only when more than a day has
 * passed since the last successful fetch. doInBackground reads the locally stored manifest and,
 * when it is stale, calls fetch. fetch stages the new manifest and files in a jw_tmp_ directory
 * beside the core, reuses files listed in both manifests, downloads the rest and moves the staging
 * directory onto the core. onPostExecute hands the resulting file names to Callback, reporting any
 * error first. The flags gain bit 2 when a fetch is attempted and bit 4 when files are downloaded.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.StringRes;
import app.util.Downloader;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ManifestUpdateTask extends AsyncTask {
    private Context context;
    private String url;
    private String corePath;
    private Callback callback;
    /**
     * Carries the flags received from FirstRunTask; this class only adds bits to them.
     */
    private byte flags;

    public ManifestUpdateTask(Context context, String url, String corePath, Callback callback,
                              byte flags) {
        this.context = context;
        this.url = url;
        this.corePath = corePath;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Returns the new manifest's file names on success. On any failure it returns the old names
     * with an error, so callers keep using the existing core. oldFiles are the old manifest's
     * filtered lines, matched against new lines as whole URLs.
     */
    @NonNull
    private ManifestResult fetch(long currentTime, String manifestFilename, List<String> oldFiles) {
        // Calculate tmp file paths
        String tempPath =
            new File(corePath).getParentFile().getAbsolutePath() + "/jw_tmp_" + System
                .currentTimeMillis();
        File tmpDir = new File(tempPath);
        File tmpCssDir = new File(tempPath + "/css");

        // Code 3 is returned when either directory cannot be created; the css subdirectory holds
        // each .css file, matching where the container page links them.
        if (tmpDir.mkdirs() && tmpCssDir.mkdirs()) {
            // Download manifest file
            String manifestPath = tempPath + "/" + manifestFilename;
            Downloader fetcher = new Downloader(this.url, manifestPath, this.context);
            TaskResult manifestResult = fetcher.download();
            // A failed manifest download leaves lastManifestFetch unchanged, so the next run tries
            // again.
            if (manifestResult.code != -1) {
                FileUtils.deleteRecursively(tmpDir);
                return new ManifestResult(toFileNames(oldFiles), manifestResult);
            }

            // Fetch urls from manifest file
            List<String> newUrls = filterLines(FileUtils.readLines(new File(manifestPath)));
            List<String> oldUrls = new ArrayList<>();
            List<String> urlsToDownload = new ArrayList<>();
            for (String url : newUrls) {
                // A URL already in the old manifest is reused rather than downloaded; for example,
                // old [x/a.js] and new [x/a.js, x/b.js] moves a.js and downloads only b.js.
                if (oldFiles.contains(url)) {
                    oldUrls.add(url);
                } else {
                    urlsToDownload.add(url);
                }
            }

            // Move old files to tmp directory
            for (String fileUrl : oldUrls) {
                String fileName = fileName(fileUrl);
                if (fileName.endsWith(".css")) {
                    fileName = "css/" + fileName;
                }
                String oldPath = this.corePath + "/" + fileName;
                String newPath = tempPath + "/" + fileName;
                // Moving rather than copying means the staging directory, not the core, holds
                // these files until the final move or the rollback.
                FileUtils.moveFile(oldPath, newPath);
            }

            if (urlsToDownload.size() > 0) {
                this.flags |= 4;
            }

            // Download new files
            for (String fileUrl : urlsToDownload) {
                String fileName = fileName(fileUrl);
                if (fileName.endsWith(".css")) {
                    fileName = "css/" + fileName;
                }
                String newPath = tempPath + "/" + fileName;
                Downloader downloader = new Downloader(fileUrl, newPath, this.context);
                TaskResult downloadResult = downloader.download();
                // On the first failed download, the reused files go back into the core before the
                // staging directory is deleted, so the core keeps its old contents.
                if (downloadResult.code != -1) {
                    for (String oldUrl : oldUrls) {
                        String oldName = fileName(oldUrl);
                        if (oldName.endsWith(".css")) {
                            oldName = "css/" + oldName;
                        }
                        FileUtils.moveFile(tempPath + "/" + oldName, this.corePath + "/" + oldName);
                    }
                    FileUtils.deleteRecursively(tmpDir);
                    return new ManifestResult(toFileNames(oldFiles), downloadResult);
                }
            }

            List<String> finalFiles = toFileNames(newUrls);
            // The staged manifest moves too and becomes the old manifest read on the next run; the
            // fetch time is stored only when this move succeeds.
            if (FileUtils.moveDirectory(tempPath, this.corePath)) {
                // Store time stamp for next API call
                SharedPreferences preferences = this.context
                    .getSharedPreferences("jw-prefs", Context.MODE_PRIVATE);
                preferences.edit().putLong("lastManifestFetch", currentTime).apply();
            } else {
                // Remove tmp directory
                FileUtils.deleteRecursively(tmpDir);
                return new ManifestResult(toFileNames(oldFiles), new TaskResult(4, this.context.getString(StringRes.core_update_fs_error)));
            }
            return new ManifestResult(finalFiles);
        }
        return new ManifestResult(toFileNames(oldFiles),
            new TaskResult(3, this.context.getString(StringRes.core_update_fs_error)));
    }

    /**
     * Drops empty lines and lines starting with #, leaving the manifest's URLs.
     */
    private static List<String> filterLines(List<String> lines) {
        List<String> filteredLines = new ArrayList<>();
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                filteredLines.add(line);
            }
        }
        return filteredLines;
    }

    /**
     * Shouldn't be called directly, call execute instead
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = this.context
            .getSharedPreferences("jw-prefs", Context.MODE_PRIVATE);
        long lastFetchTime = preferences.getLong("lastManifestFetch", 0);

        String manifestFilename = fileName(this.url);
        List<String> manifestContents = filterLines(FileUtils.readLines(
            new File(this.corePath + "/" + manifestFilename)));

        // don't update unless a full day has passed since the last update
        long dayMilliseconds = 86400000L;
        // On first use the stored time defaults to 0, so the difference exceeds a day and a fetch
        // runs.
        if (currentTime - lastFetchTime > dayMilliseconds) {
            this.flags |= 2;
            return fetch(currentTime, manifestFilename, manifestContents);
        }
        // Within a day, the names from the local manifest are returned with no network access.
        return new ManifestResult(toFileNames(manifestContents));
    }

    @Override
    protected final void onPostExecute(Object o) {
        ManifestResult manifestResult = (ManifestResult)o;
        if (!isCancelled()) {
            // Both callbacks can fire: a failed fetch carries the old file names plus the error,
            // so listeners get the error and then the unchanged list.
            if (manifestResult.result != null) {
                callback.onManifestError(manifestResult.result);
            }
            if (manifestResult.files != null) {
                callback.onManifestUpdated(manifestResult.files, flags);
            }
        }
    }

    private static List<String> toFileNames(List<String> urls) {
        List<String> fileNames = new ArrayList<>();
        for (String url : urls) {
            fileNames.add(fileName(url));
        }
        return fileNames;
    }

    /**
     * Keeps the text after the last slash, e.g. "cdn/x/app.css" becomes "app.css"; a string with
     * no slash is returned whole because lastIndexOf gives -1.
     */
    private static String fileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public interface Callback {
        void onManifestUpdated(List<String> files, byte flags);

        void onManifestError(TaskResult errorTaskResult);
    }

    /**
     * Pairs a file-name list with an optional error; result stays null on success.
     */
    protected final class ManifestResult {
        List<String> files;
        @Nullable
        TaskResult result;

        public ManifestResult(List<String> files) {
            this.files = files;
        }

        public ManifestResult(List<String> files,
                              @Nullable TaskResult result) {
            this(files);
            this.result = result;
        }
    }
}
