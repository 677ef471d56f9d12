/*
 * Robolectric test that gives CertificateCriteriaAdapter a heading, a criterion and an operand,
 * then builds each row with the view type the adapter reports for its position and checks the text
 * each row shows. Only the criterion row's tap is checked, and the listener must hand back the
 * same CurriculumItem instance.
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

import com.mobile.simplilearn.model.CurriculumItem;

import java.util.ArrayList;
import java.util.Arrays;

/** The certificate's unlock criteria: a heading, criteria rows and the operands between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertificateCriteriaAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Builds an item with only a type and a label, the two fields these tests set.
     */
    private static CurriculumItem item(CurriculumItem.ItemType type, String label) {
        CurriculumItem item = new CurriculumItem();
        item.setItemType(type);
        item.setLabel(label);
        return item;
    }

    @Test
    public void eachItemTypeGetsItsRowAndCriteriaReportTaps() {
        // The label carries HTML markup, and the row is expected to show it rendered, so the
        // asserted text "Finish all courses" has no bold tags.
        CurriculumItem criterion = item(CurriculumItem.ItemType.ACHIEVEMENT, "Finish <b>all</b> courses");
        CurriculumItem[] tapped = new CurriculumItem[1];
        CertificateCriteriaAdapter adapter = new CertificateCriteriaAdapter(new ArrayList<>(Arrays.asList(
                item(CurriculumItem.ItemType.HEADING, "To unlock"), criterion, item(CurriculumItem.ItemType.OPERAND, "AND"))),
                (position, course) -> tapped[0] = course);

        View[] rows = new View[3];
        // Each position takes its view type from getItemViewType so the heading, criterion and
        // operand each get their own layout; a fixed type would not exercise the per-type rows.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }

        assertEquals("To unlock", ((TextView) rows[0].findViewById(R.id.header_txt)).getText().toString());
        assertEquals("Finish all courses", ((TextView) rows[1].findViewById(R.id.certificate_title)).getText().toString());
        assertEquals("AND", ((TextView) rows[2].findViewById(R.id.operand_txt)).getText().toString());
        // The tap goes to the whole criterion row, and assertSame checks that the listener got the
        // very same object, not just equal content.
        rows[1].performClick();
        assertSame(criterion, tapped[0]);
    }
}
