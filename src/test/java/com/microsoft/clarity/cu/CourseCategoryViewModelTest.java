/*
 * Tests a category view model against a local BackendServer under Robolectric. Each test asks for
 * a category, waits for loading to end, then checks the lists and what each tap records. Set-up
 * starts the server on port 8089, retrying while the port is busy, and only then builds the view
 * model on the test application. Tear-down stops the server so the next test can bind the same
 * port. The helper loaded() drains the main looper and polls the loading flag, so assertions read
 * settled LiveData values.
 */
package com.microsoft.clarity.cu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.microsoft.clarity.lu.a;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel;
import com.mobile.simplilearn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The category page's content and taps against the back-end stand-in (the screen itself waits for
 * the course sales page and resource page it opens, see README "Left out of the build").
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCategoryViewModelTest {
    private BackendServer backend;
    private k viewModel;

    @Before
    public void start() throws InterruptedException {
        // the app's URLs name port 8089; another run on this machine may hold it for a while
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                // Sixty failures, each followed by a one-second pause, give the port about a
                // minute to free up; the sixty-first failure is rethrown.
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
        viewModel = new k(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Idles the main looper once, then, while isLoading is TRUE, sleeps 20 ms and idles again, up
     * to 200 times (about four seconds). A null flag ends the wait at once, since
     * Boolean.TRUE.equals(null) is false. It returns the current value even if loading never
     * ended.
     */
    private a loaded() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 200 && Boolean.TRUE.equals(viewModel.isLoading().getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return viewModel.E7().getValue();
    }

    /**
     * Keeps the products' order, so List.of(44, 15) also checks that 44 comes before 15.
     */
    private static List<Integer> ids(List<SeeAllCoursesViewModel.Product> products) {
        List<Integer> ids = new ArrayList<>();
        for (SeeAllCoursesViewModel.Product product : products) ids.add(product.getId());
        return ids;
    }

    @Test
    public void theCategoryListsItsCoursesResourcesAndVideosAndRoutesTaps() throws Exception {
        viewModel.k8(3, "home");
        assertTrue(loaded().m());
        assertEquals("Data Science", viewModel.D7().getValue());
        assertEquals(List.of(12), ids(viewModel.getCertificationCourses().getValue()));
        assertEquals(List.of(44, 15), ids(viewModel.getFreeCourses().getValue()));
        assertEquals(List.of(31), ids(viewModel.getPgPrograms().getValue()));
        assertEquals(2, viewModel.getFreeResources().getValue().size());

        // Each tap is checked through the same LiveData that loaded() reads, then through the
        // value the tap stored.
        viewModel.onVideoClicked(viewModel.getVideos().getValue().get(0));
        assertTrue(viewModel.E7().getValue().l());
        assertEquals("ua-CiDNNj30", viewModel.g8());

        viewModel.onCourseClicked(viewModel.getCertificationCourses().getValue().get(0));
        assertTrue(viewModel.E7().getValue().e());
        assertEquals(12, viewModel.f8());

        viewModel.onCourseClicked(viewModel.getPgPrograms().getValue().get(0));
        assertTrue(viewModel.E7().getValue().i());
        assertEquals("Post Graduate Program in Data Analytics", viewModel.U7().l());

        viewModel.onFreeResourceClicked(viewModel.getFreeResources().getValue().get(1));
        a resource = viewModel.E7().getValue();
        assertTrue(resource.c());
        assertEquals("statistics-ebook", resource.q());
        assertEquals("ebook", resource.p());

        viewModel.onSeeAllClicked("free");
        assertTrue(viewModel.E7().getValue().b());
    }

    @Test
    public void anUnknownCategoryShowsTheErrorState() throws Exception {
        // Id 99 is absent on the back end, and null is passed where the first test passes "home".
        viewModel.k8(99, null);
        assertTrue(loaded().t());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.category_not_found), viewModel.getErrorMessage().getValue());
    }
}
