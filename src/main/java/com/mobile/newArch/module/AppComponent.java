/*
 * Every object here is built on demand. The Builder takes the context module, b() gives
 * MyApplication a worker factory, and retainedComponentBuilder() starts the chain retained
 * component, then activity component, then view-model component, the last of which returns the map
 * from viewModels(). The context module is the only state kept. The inner classes are non-static
 * so their providers can reach context() and viewModels() of this instance. Koin is asked at the
 * moment a provider or inject method runs, so Koin must already be started when any of them is
 * called.
 */
package com.mobile.newArch.module;

import android.app.Activity;
import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.microsoft.clarity.bs.l;
import com.microsoft.clarity.changepassword.ChangePasswordActivityInjector;
import com.microsoft.clarity.changepassword.ChangePasswordViewModel;
import com.microsoft.clarity.lmscourse.LmsCourseDetailsActivityInjector;
import com.microsoft.clarity.onboarding.OnboardingDetailsActivityInjector;
import com.microsoft.clarity.passwordexpired.PasswordExpiredActivity_GeneratedInjector;
import com.microsoft.clarity.recommendations.RecommendedCategoriesScreenInjector;
import com.microsoft.clarity.ql.g;
import com.mobile.compose.ui.account.AccountScreen;
import com.mobile.compose.ui.change_password.ChangePasswordActivity;
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen;
import com.mobile.compose.ui.password_expired.PasswordExpiredActivity;
import com.mobile.compose.worker.RecommendationsWorker;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity;
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity;
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsViewModel;
import com.mobile.newArch.room.db.SimpliLearnRoom;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

/**
 * The application's Hilt components, written as Dagger generates them (no annotation processor runs
 * in this build): the singleton component injects MyApplication and builds, per activity, the
 * retained, activity and view-model components that inject the Hilt activities and make their
 * view models. What Koin holds (session, analytics, database) is taken from Koin.
 */
public final class AppComponent implements GeneratedComponent, l, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Holds the context that every context() call reads; it is set once by the Builder and never
     * changed.
     */
    private final ApplicationContextModule contextModule;

    private AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
    }

    /**
     * The only way to make a component, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private Context context() {
        // Read on each call rather than cached; the module returns the same context each time.
        return ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    }

    private static <T> T koin(Class<T> type) {
        // Turns the Java class into a Kotlin class for Koin's lookup; the null qualifier and null
        // parameters ask for the default, unnamed definition of that type. If Koin has not been
        // started, GlobalContext.get() throws.
        return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** The assisted factories of the workers that take dependencies, by worker class name. */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        // The outer lambda is the Provider and the inner one is the assisted factory's
        // create(appContext, parameters). Each create call therefore makes a new worker, with a
        // new com.microsoft.clarity.nl.d built from context() and the Koin database.
        Provider<WorkerAssistedFactory<? extends ListenableWorker>> recommendations = () -> (appContext, parameters) ->
                new RecommendationsWorker(appContext, parameters, new com.microsoft.clarity.nl.d(context(), koin(SimpliLearnRoom.class)));
        // Keyed by the fully qualified class name because HiltWorkerFactory looks a factory up by
        // the worker class name it is asked to create. The singleton map cannot be changed later,
        // so a further worker needs its own entry here.
        return Collections.singletonMap(RecommendationsWorker.class.getName(), recommendations);
    }

    @Override
    public void b(MyApplication application) {
        // Sets the application's worker factory field to one backed by workerFactories(); each
        // call builds a new factory over a new map.
        application.workerFactory = new HiltWorkerFactory(workerFactories());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build() gives a new RetainedComponent with its own lifecycle; the holder passed in
        // is not stored, as no part of this component reads it.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedComponent();
            }
        };
    }

    /** Lives as long as an activity's view models. */
    private final class RetainedComponent implements GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Made once per retained component and returned unchanged by getActivityRetainedLifecycle,
         * so every caller of one component sees the same lifecycle.
         */
        private final ActivityRetainedLifecycle lifecycle =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The activity passed in is not stored, and each build() gives a fresh
            // ActivityComponentImpl.
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityComponentImpl();
                }
            };
        }
    }

    /** Injects the Hilt activities and gives them the factory of their Hilt view models. */
    private final class ActivityComponentImpl implements GeneratedComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
            ChangePasswordActivityInjector, LmsCourseDetailsActivityInjector, g,
            PasswordExpiredActivity_GeneratedInjector, RecommendedCategoriesScreenInjector, OnboardingDetailsActivityInjector,
            com.microsoft.clarity.home.HomeActivityInjector, com.microsoft.clarity.account.AccountActivityInjector,
            com.microsoft.clarity.project.ProjectActivityInjector, com.microsoft.clarity.learningtrack.LearningTrackDetailActivityInjector,
            com.microsoft.clarity.managedownload.ManageDownloadScreenInjector {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The keys come from the same viewModels() map that ViewModelComponentImpl returns, so
            // a class added there becomes a key and gets a provider at once. Only the key set is
            // used here, and this loop builds no view model.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> type : viewModels().keySet()) {
                keys.put(type, Boolean.TRUE);
            }
            // Each build() gives a new ViewModelComponentImpl, whose providers come from a fresh
            // viewModels() map.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    return new ViewModelComponentImpl();
                }
            });
        }

        @Override
        public void injectChangePasswordActivity(ChangePasswordActivity activity) {
        }

        @Override
        public void injectLmsCourseDetailsActivity(LmsCourseDetailsActivity activity) {
        }

        @Override
        public void injectHomeActivity(com.mobile.newArch.module.home.activity.HomeActivity activity) {
        }

        @Override
        public void injectAccountScreen(AccountScreen accountScreen) {
            // Both fields are looked up in Koin at each injection, so they hold whatever Koin
            // returns for these types at that moment.
            accountScreen.analyticsHelperOld = koin(com.microsoft.clarity.yl.c.class);
            accountScreen.sharedPreference = koin(com.microsoft.clarity.pa0.c.class);
        }

        @Override
        public void injectPasswordExpiredActivity(PasswordExpiredActivity activity) {
        }

        @Override
        public void injectRecommendedCategoriesScreen(RecommendedCategoriesScreen screen) {
            // The same Koin lookup as in injectAccountScreen, for the same type.
            screen.sharedPreference = koin(com.microsoft.clarity.pa0.c.class);
        }

        @Override
        public void injectOnboardingDetailsActivity(OnboardingDetailsActivity activity) {
        }

        @Override
        public void injectAccountActivity(com.mobile.newArch.module.account.activity.AccountActivity activity) {
        }

        @Override
        public void injectProjectActivity(com.mobile.newArch.module.project.ProjectActivity activity) {
        }

        @Override
        public void injectLearningTrackDetailActivity(com.mobile.compose.ui.learning_track_details.LearningTrackDetailActivity activity) {
        }

        @Override
        public void injectManageDownloadScreen(com.mobile.compose.ui.account.managedownload.ManageDownloadScreen screen) {
        }
    }

    /** The Hilt view models, by class. */
    private Map<Class<?>, Provider<ViewModel>> viewModels() {
        // A new map is made on each call. Its values are lambdas, so no view model is built until
        // the Hilt factory calls get(), and each get() builds a new instance.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(ChangePasswordViewModel.class, () -> new ChangePasswordViewModel(context()));
        map.put(OnboardingDetailsViewModel.class, () -> new OnboardingDetailsViewModel(context()));
        map.put(com.microsoft.clarity.cs.s.class, () -> new com.microsoft.clarity.cs.s(context(), koin(com.microsoft.clarity.pa0.c.class)));
        // This view model takes only its repository from Koin, and no context.
        map.put(com.microsoft.clarity.learningtrack.LearningTrackDetailViewModel.class, () -> new com.microsoft.clarity.learningtrack.LearningTrackDetailViewModel(
                koin(com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository.class)));
        map.put(com.microsoft.clarity.rl.e.class, () -> new com.microsoft.clarity.rl.e(context()));
        return map;
    }

    private final class ViewModelComponentImpl implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Rebuilt on each call, so no map is shared between view-model components.
            return viewModels();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No entries, so none of these view models is created through an assisted factory.
            return Collections.emptyMap();
        }
    }

    public static final class Builder {
        private ApplicationContextModule contextModule;

        private Builder() {
        }

        /**
         * Must be called before build(), because the module is passed on as given and every
         * context() call reads it.
         */
        public Builder contextModule(ApplicationContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public AppComponent build() {
            // Each build() makes a separate component; two components share nothing but the module
            // given and Koin.
            return new AppComponent(contextModule);
        }
    }
}
