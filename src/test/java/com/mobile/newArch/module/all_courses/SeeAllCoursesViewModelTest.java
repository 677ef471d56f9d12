/*
 * Exercises SeeAllCoursesViewModel directly against a BackendServer and reads its LiveData for
 * loading, courses, empty state, error message and screen state. Each test calls applyFilters to
 * start a load, then listed waits for isLoading to turn false before reading the product ids. The
 * panel's program type, rating and duration choices are staged and take effect only on
 * onApplyClicked. Sort, search text and closeSearch reload at once.
 */
package com.mobile.newArch.module.all_courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.CoursesAndProgramSortBy;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PreSalesCourseRating;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PriceSetup;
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
 * The see-all catalogue's sort, filter and search against the back-end stand-in's catalogue (the
 * screen itself waits for the course sales page it opens, see README "Left out of the build").
 */
@RunWith(RobolectricTestRunner.class)
public class SeeAllCoursesViewModelTest {
    /**
     * Holds port 8089 for one test; stop releases it.
     */
    private BackendServer backend;
    private SeeAllCoursesViewModel viewModel;

    @Before
    public void start() throws InterruptedException {
        // the app's URLs name port 8089; another run on this machine may hold it for a while
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                // Up to 61 attempts one second apart; after that the last failure is rethrown.
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
        // Built after the server is up, so any load it starts can reach the server.
        viewModel = new SeeAllCoursesViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The ids listed once the load under way has ended. */
    private List<Integer> listed() throws InterruptedException {
        // Idles once before the check so that a load posted by the preceding call has set
        // isLoading before the loop reads it; then waits up to 200 rounds of 20 ms.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 200 && Boolean.TRUE.equals(viewModel.isLoading().getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<Integer> ids = new ArrayList<>();
        // Reads getCourses after the wait; iterating a null value would throw, so a load must have
        // produced a list.
        for (SeeAllCoursesViewModel.Product product : viewModel.getCourses().getValue()) {
            ids.add(product.getId());
        }
        return ids;
    }

    @Test
    public void sortFilterAndSearchNarrowTheCatalogue() throws Exception {
        // Price descending with category 0 and all prices lists all eight catalogue products.
        viewModel.applyFilters(CoursesAndProgramSortBy.SORT_BY_PRICE_DESC, 0, PriceSetup.ALL_COURSES, false,
                PreSalesCourseRating.ANY, null, null, null);
        assertEquals(List.of(31, 21, 41, 12, 22, 15, 33, 44), listed());

        // the panel's choices load only on apply
        viewModel.setFilterVisible(true);
        viewModel.onProgramTypeSelected("PT_FREE_COURSE");
        viewModel.onRatingSelected(PreSalesCourseRating.STAR_4);
        // Staged choices leave the list at eight products until apply.
        assertEquals(8, listed().size());
        viewModel.onApplyClicked();
        // Free courses rated four stars and up: ids 15 and 44.
        assertEquals(List.of(15, 44), listed());
        viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_BEST_SELLING);
        assertEquals(List.of(44, 15), listed());

        // search words apply over the chosen filters, and closing the search drops them
        viewModel.onSearchTextChanged("python");
        assertEquals(List.of(44), listed());
        viewModel.onSearchTextChanged("cloud");
        assertEquals(List.of(), listed());
        // An empty result sets isEmpty and puts the nothing-found text in the error message.
        assertTrue(viewModel.isEmpty().getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.see_all_nothing_found), viewModel.getErrorMessage().getValue());
        viewModel.closeSearch();
        assertEquals(List.of(44, 15), listed());
    }

    @Test
    public void programmesAskForTheirNpsSheetAndCoursesOpen() throws Exception {
        // Recently launched in category 5 gives three products: 22, 21 and 33, in that order.
        viewModel.applyFilters(CoursesAndProgramSortBy.SORT_BY_RECENTLY_LAUNCHED, 5, PriceSetup.ALL_COURSES, false,
                PreSalesCourseRating.ANY, null, null, null);
        assertEquals(List.of(22, 21, 33), listed());
        List<SeeAllCoursesViewModel.Product> cloud = viewModel.getCourses().getValue();

        // The second product, 21, is a programme: the click asks for the masters NPS sheet and
        // exposes its name and label.
        viewModel.onCourseClicked(cloud.get(1));
        assertTrue(viewModel.getScreenState().getValue().isShowMasterNps());
        assertEquals("Cloud Architect Masters Program", viewModel.getMasterNpsCourse().getName());
        assertEquals("Bestseller", viewModel.getMasterNpsCourse().getLabel().getText());

        // The first product, 22, sets open-course in the screen state together with its id.
        viewModel.onCourseClicked(cloud.get(0));
        assertTrue(viewModel.getScreenState().getValue().isOpenCourse());
        assertEquals(22, viewModel.getScreenState().getValue().getCourseId());
    }

    @Test
    public void aMastersDurationRangeKeepsTheProgrammesThatFit() throws Exception {
        // Masters programmes sorted by rating: 21, then 41.
        viewModel.applyFilters(CoursesAndProgramSortBy.SORT_BY_RATING, 0, PriceSetup.MASTERS_PROGRAM, false,
                PreSalesCourseRating.ANY, null, null, null);
        assertEquals(List.of(21, 41), listed());
        viewModel.setFilterVisible(true);
        // Two calls for the masters type set the two ends of the range, 4 and 9; after apply only
        // 41 fits.
        viewModel.onDurationChanged(4f, true, "PT_MASTERS_PROGRAM");
        viewModel.onDurationChanged(9f, false, "PT_MASTERS_PROGRAM");
        // a slider of another type does not change the choice
        viewModel.onDurationChanged(1f, true, "PT_PG_PROGRAM");
        viewModel.onApplyClicked();
        assertEquals(List.of(41), listed());
    }
}
