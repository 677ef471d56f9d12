package com.microsoft.clarity.cp

import android.app.Application
import androidx.room.Room
import com.microsoft.clarity.downloads.DownloadStore
import com.microsoft.clarity.downloads.SLApiService
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.login.forgot_password.ForgotPasswordViewModel
import com.mobile.newArch.module.splash.SplashViewModel
import com.mobile.newArch.room.db.SimpliLearnRoom
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsViewModel
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/** Starts Koin with the app's definitions for the application being created. */
class a {
    companion object a_5 {
        /** The user's session, shared by every screen, and the app-wide helpers. */
        val appModule = module {
            single { c(androidContext()) }
            single { com.microsoft.clarity.va0.c(get()) }
            single { com.microsoft.clarity.yl.b(androidContext()) }
            single { com.microsoft.clarity.yl.c(androidContext()) }
            /** The app database (schema 47) and the download work's store and back-end calls. */
            single { Room.databaseBuilder(androidContext(), SimpliLearnRoom::class.java, "app_database.db").fallbackToDestructiveMigration().build() }
            single { SLApiService(androidContext()) }
            factory { (api: SLApiService, database: SimpliLearnRoom) -> DownloadStore(api, database) }
            viewModel { params -> ForgotPasswordViewModel(params.get()) }
            // The start: the splash's routing and the update prompt.
            viewModel { params -> SplashViewModel(params.get(), params.getOrNull()) }
            factory { com.microsoft.clarity.xo.h() }
            // The learning screens: course page, its tracker and the course source.
            single { com.microsoft.clarity.bc0.a() }
            single { LmsCourseRepository(androidContext(), get()) }
            viewModel { params -> LmsCourseDetailsViewModel(params.get(), get()) }
            viewModel { com.microsoft.clarity.qu.g(androidContext(), get()) }
            viewModel { com.microsoft.clarity.qv.j(androidContext(), get()) }
            // Home screen and notification inbox, each given (application context, activity)
            viewModel { params -> com.microsoft.clarity.home.HomeViewModel(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.y50.i(params[0], get()) }
            // The login screen's state, given (application context, activity), and its social sign-in helper
            viewModel { params -> com.microsoft.clarity.s30.s(params[0], get()) }
            factory { com.microsoft.clarity.db0.g() }
            // The content player: its context is the first parameter the screen passes.
            viewModel { (context: android.content.Context) -> com.mobile.newArch.module.course_details.content_player.ContentPlayerViewModel(context, get(), get()) }
            // Help and support: ticket list, ticket thread and new-ticket form, each given (application context, activity)
            viewModel { params -> com.microsoft.clarity.n10.l(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.s10.j(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.i10.o(params[0], get()) }
            // The web checkout, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.d60.i(params[0], get()) }
            // The plan choice, given (application context, activity)
            viewModel { params -> com.mobile.newArch.module.pricing_tier.PricingTierViewModel(params[0], get()) }
            // Sign-in and sign-up: the back end's login calls and the view models of the sign-in pages
            single { com.mobile.newArch.module.login.repository.LoginRepository(androidContext(), get()) }
            viewModel { com.mobile.newArch.module.login.onboarding.OnBoardingViewModel(androidContext()) }
            viewModel { com.microsoft.clarity.r40.g(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.z40.k(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.xy.i() }
            viewModel { com.mobile.newArch.module.login.sign_up.SignUpViewModel(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.d50.k(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.n40.h(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.j40.l(androidContext(), get(), get()) }
            viewModel { com.microsoft.clarity.vt.h(androidContext(), get()) }
            // The see-all catalogue, given (application context, activity)
            viewModel { params -> com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel(params[0]) }
            // The category page, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.cu.k(params[0]) }
            // The personalisation steps and the recommended courses, each given (application context, activity)
            viewModel { params -> com.mobile.newArch.module.course_personalisation.CoursePersonalisationViewModel(params[0]) }
            viewModel { params -> com.microsoft.clarity.w80.h(params[0]) }
            // Free resources: the paged list, the popular tabs, a resource's page and a webinar's registration, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.allresources.AllResourcesViewModel(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.viewmodel.PopularResourcesViewModel(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.frsdetails.FrsDetailsViewModel(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.webinar.WebinarRegistrationViewModel(params[0], get()) }
            // Progress sync: the stored progress and the sync service's parts
            single { app.data.sync.repository.SyncRepository(androidContext()) }
            factory { com.mobile.newArch.module.service.sync_progress.SyncUseCase(androidContext()) }
            factory { com.mobile.newArch.module.service.sync_progress.SyncDependency(androidContext()) }
            factory { (u: com.mobile.newArch.module.service.sync_progress.SyncUseCase, d: com.mobile.newArch.module.service.sync_progress.SyncDependency) -> com.mobile.newArch.module.service.sync_progress.SyncCoordinator(u, d) }
            // The download service's queue, settings and manager
            factory { com.mobile.newArch.module.service.download.DownloadRepository(androidContext()) }
            factory { com.mobile.newArch.module.service.download.DownloadSettings(androidContext()) }
            factory { (r: com.mobile.newArch.module.service.download.DownloadRepository, s: com.mobile.newArch.module.service.download.DownloadSettings) -> com.mobile.newArch.module.service.download.DownloadManager2(r, s) }
            // The download settings screen, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.ds.q(params[0]) }
            single { com.mobile.newArch.module.service.sync_progress.SyncProgressApi() }
            // The course update screen, given the application context
            viewModel { params -> com.microsoft.clarity.kv.i(params.get(), get()) }
            // A course project, given the application context
            viewModel { params -> com.mobile.newArch.module.project.ProjectViewModel(params.get(), get()) }
            // The skill-up credentials, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.s90.h(params[0], get()) }
            // The course sales page and its FAQ screen, each given (application context, activity)
            viewModel { params -> com.microsoft.clarity.z60.u(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.z70.r(params[0], get()) }
            // The Master's/PG programme page
            viewModel { com.mobile.newArch.module.pre_sales.master_pg.MasterAndPGViewModel() }
            // The upgrade offers, given (application context, activity)
            viewModel { params -> com.mobile.newArch.module.upgrade_course.UpgradeCourseViewModel(params[0]) }
            // The book-a-free-call flow, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.viewmodel.BookFreeCallViewModel(params[0], get()) }
            // The newer booking (lead) flow, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.monetization.PaidBookFreeViewModel(params[0], get()) }
            // A learning path's page, given (application context, activity)
            viewModel { params -> com.microsoft.clarity.ts.i(params[0], params[1], get()) }
            // A master's/PG programme's course list, given (application context, activity)
            viewModel { params -> com.mobile.newArch.module.mp_pg_courses.MpPgCourseListViewModel(params[0], params[1], get()) }
            // The course page of the older build, given (application context, activity), and its event tracker
            viewModel { params -> com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel(params[0], get()) }
            factory<com.mobile.simplilearn.components.tracking.ICourseDetailsEventTracker> { com.mobile.simplilearn.components.tracking.CourseDetailsEventTracker() }
            // The profile-data form of a course
            viewModel { com.mobile.newArch.module.profile_data.ProfileDataViewModel(androidContext(), get()) }
        }

        fun a(application: Application) {
            // A new Application (as under Robolectric, one per test) replaces the earlier one.
            if (GlobalContext.getOrNull() != null) stopKoin()
            startKoin {
                androidContext(application)
                modules(appModule)
            }
        }
    }
}
