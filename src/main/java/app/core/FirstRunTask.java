/*
 * Prepares the on-disk player core in a background AsyncTask. It first clears leftover temp
 * directories. It then copies two asset trees into a fresh temp directory and moves that directory
 * onto the core directory when the core is missing, the stored SDK version differs, or CoreFlags
 * forces a copy. The outcome returns on the main thread through Callback: startManifestUpdate with
 * the flags, or onFirstRunError with a coded TaskResult.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.CoreFlags;
import app.StringRes;
import app.util.AssetCopier;
import app.util.FileUtils;

import java.io.File;

/**
 * Copies the core files into the core directory on first run or when the SDK version changes
 */
public final class FirstRunTask extends AsyncTask {

    /**
     * Bit 1 is set when the core was recopied; the value is passed on to startManifestUpdate.
     */
    byte flags = 0;
    private final Context context;
    private final String baseDir;
    private final String sdkVersion;
    private final Callback callback;

    public FirstRunTask(Context context, String baseDir, String sdkVersion, Callback callback) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.baseDir = baseDir;
        this.callback = callback;
    }

    /**
     * Shouldn't be called directly, call execute instead
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        // Deletes any jw_tmp_ directory left by an interrupted earlier copy or manifest update,
        // since both tasks stage their work under that prefix in the base directory.
        File baseDirFile = new File(this.baseDir);
        if (baseDirFile.exists()) {
            for (File child : baseDirFile.listFiles()) {
                if (child.isDirectory() && child.getName().startsWith("jw_tmp_")) {
                    FileUtils.deleteRecursively(child);
                }
            }
        }

        String jwCoreDir = this.baseDir + "/jw_core";
        String storedVer = PrefsHelper.get(this.context, "version");

        File currentJwCoreDir = new File(jwCoreDir);
        // The stored version is an empty string on first run, which is the PrefsHelper.get
        // default, so any non-empty SDK version differs and the copy runs.
        if (CoreFlags.forceCopy || !currentJwCoreDir.exists() || !TextUtils.equals(this.sdkVersion, storedVer)) {
            this.flags |= 1;

            // Move files to temporary directory
            String tempPath = this.baseDir + "/jw_tmp_" + System.currentTimeMillis();
            File tmpFile = new File(tempPath);

            // Assets are staged first so the live core is replaced only after every copy succeeds;
            // code 3 means the temp directory could not be created.
            if (!tmpFile.mkdirs()) {
                return new TaskResult(3, this.context.getString(StringRes.first_run_file_copy_error));
            }

            String[] directories = new String[]{"com/longtailvideo/android",
                "com/longtailvideo/player"};
            for (String directory : directories) {
                if (!AssetCopier.copy(context, directory, tempPath)) {
                    FileUtils.deleteRecursively(tmpFile);
                    return new TaskResult(5, this.context.getString(StringRes.first_run_file_copy_error));
                }
            }

            // Move tmp contents to jw_core
            if (!FileUtils.moveDirectory(tempPath, jwCoreDir)) {
                FileUtils.deleteRecursively(tmpFile);
                return new TaskResult(4, this.context.getString(StringRes.first_run_file_copy_error));
            } else {
                // The version is saved only after the move succeeds, so any failure keeps the old
                // value and the copy is retried on the next run.
                PrefsHelper.put(context, "version", this.sdkVersion);
            }
        }
        return new TaskResult(-1, "");
    }

    @Override
    protected final void onPostExecute(Object o) {
        TaskResult result = (TaskResult)o;
        // A cancelled task reports nothing to the callback.
        if (!isCancelled()) {
            if (result.code == -1) {
                this.callback.startManifestUpdate(flags);
            } else {
                this.callback.onFirstRunError(result);
            }
        }
    }

    public interface Callback {
        void startManifestUpdate(byte flags);

        void onFirstRunError(TaskResult errorTaskResult);
    }
}
