/*
 * Checks three kinds of EnrolledCoursesAdapter rows: an online course row, a career section
 * holding a nested card list, and the footer row. Holders are created and bound by hand under
 * Robolectric. A shared CourseItemListener records only update events into the event array. The
 * career test's own callback writes the chosen card into the same array's second slot. Assertions
 * read text, colours and clicks straight from the bound item views. They also reach into the
 * nested RecyclerView's adapter to create and bind its first card.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;
import java.util.Arrays;

/** My courses online: course cards, the career picks section and the show-more footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnrolledCoursesAdapterTest {
    /**
     * Themed host for inflation, rebuilt before each test.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Slot 0 holds an event name and slot 1 the object passed. Both listeners write slot 1, so
     * each test reads it right after its own click.
     */
    private final Object[] event = new Object[2];
    /**
     * Course clicks are ignored. Only onCourseUpdate is recorded, which the update button is
     * expected to trigger.
     */
    private final EnrolledCoursesAdapter.CourseItemListener courseListener = new EnrolledCoursesAdapter.CourseItemListener() {
        @Override
        public void onCourseClick(int position, Question question) {
        }

        @Override
        public void onCourseUpdate(int position, Question question) {
            event[0] = "update";
            event[1] = question;
        }
    };

    /**
     * Asks for the view type at the position before creating the holder, so course, career and
     * footer rows each get their own holder kind.
     */
    private RecyclerView.ViewHolder bind(EnrolledCoursesAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aCourseEndingSoonShowsItsDaysInRedAndOffersItsUpdate() {
        Question course = new Question();
        course.setText("Cloud");
        // With pointValue 5 the day count is expected to read "5" in sl_red. The label reads "
        // days" with a leading space, and the button shows learning_txt.
        course.setPointValue(5);
        course.setBonusPoints(1);
        EnrolledCoursesAdapter adapter = new EnrolledCoursesAdapter(new ArrayList<>(Arrays.asList(course)), courseListener, null, null, false);

        View row = bind(adapter, 0).itemView;

        TextView days = row.findViewById(R.id.access_days);
        assertEquals("5", days.getText().toString());
        assertEquals(row.getContext().getColor(R.color.sl_red), days.getCurrentTextColor());
        assertEquals(" days", ((TextView) row.findViewById(R.id.access_days_day_txt)).getText().toString());
        assertEquals(row.getContext().getString(R.string.learning_txt), ((TextView) row.findViewById(R.id.start_learning_btn)).getText().toString());
        // The update button must pass the very Question bound to the row to onCourseUpdate.
        row.findViewById(R.id.updateButton).performClick();
        assertSame(course, event[1]);
    }

    @Test
    public void careerSectionListsItsCardsAndTheFooterShowsLess() {
        Article card = new Article();
        card.setAuthor("Data analyst");
        card.setUrl("path");
        Question career = new Question();
        // In this test a Question marked required binds as the career section, with its choices as
        // the cards. One marked locked binds as the footer.
        career.setRequired(true);
        career.setChoices(new ArrayList<>(Arrays.asList(card)));
        Question footer = new Question();
        footer.setLocked(true);
        // The second callback stores the chosen card. With true as the last argument, the footer
        // is expected to read show_less_txt.
        EnrolledCoursesAdapter adapter = new EnrolledCoursesAdapter(new ArrayList<>(Arrays.asList(career, footer)), courseListener,
                (position, chosen, cards) -> event[1] = chosen, null, true);

        View section = bind(adapter, 0).itemView;
        RecyclerView cardList = section.findViewById(R.id.selected_career_edge_cards);
        // The nested list is never laid out here, so its first card is created and bound directly
        // through its adapter with view type 0.
        RecyclerView.ViewHolder cardRow = cardList.getAdapter().onCreateViewHolder(cardList, 0);
        cardList.getAdapter().onBindViewHolder(cardRow, 0);
        View footerRow = bind(adapter, 1).itemView;

        assertEquals(section.getContext().getString(R.string.career_edge_home_page_heading),
                ((TextView) section.findViewById(R.id.career_edge_home_heading)).getText().toString());
        // The card type comes from the url "path", expected upper-cased and followed by a newline.
        assertEquals("PATH\n", ((TextView) cardRow.itemView.findViewById(R.id.career_edge_card_type)).getText().toString());
        // Tapping the card passes the Article itself, not a copy, to the career callback.
        cardRow.itemView.performClick();
        assertSame(card, event[1]);
        assertEquals(section.getContext().getString(R.string.show_less_txt),
                ((TextView) footerRow.findViewById(R.id.show_more_btn)).getText().toString());
    }
}
