// Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory (not served here): makes one kind
// of worker with the dependencies its factory holds.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context context, WorkerParameters parameters);
}
