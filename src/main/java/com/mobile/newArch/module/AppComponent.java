package com.mobile.newArch.module;

import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import com.microsoft.clarity.bs.l;
import com.mobile.compose.worker.RecommendationsWorker;
import com.mobile.newArch.room.db.SimpliLearnRoom;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.Map;

import org.koin.core.context.GlobalContext;

import javax.inject.Provider;

/**
 * The application's Hilt component, written as Dagger generates it (no annotation processor runs
 * in this build): it injects MyApplication's fields.
 */
public final class AppComponent implements l {
    private final ApplicationContextModule contextModule;

    private AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    }

    /** The assisted factories of the workers that take dependencies, by worker class name. */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        // The app database is Koin's, which the application starts before any worker runs.
        Provider<WorkerAssistedFactory<? extends ListenableWorker>> recommendations = () -> (appContext, parameters) ->
                new RecommendationsWorker(appContext, parameters, new com.microsoft.clarity.nl.d(context(),
                        GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SimpliLearnRoom.class), null, null)));
        return Collections.singletonMap(RecommendationsWorker.class.getName(), recommendations);
    }

    @Override
    public void b(MyApplication application) {
        application.workerFactory = new HiltWorkerFactory(workerFactories());
    }

    public static final class Builder {
        private ApplicationContextModule contextModule;

        private Builder() {
        }

        public Builder contextModule(ApplicationContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public AppComponent build() {
            return new AppComponent(contextModule);
        }
    }
}
