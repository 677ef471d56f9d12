/*
 * Checks that NpsOptionsAdapter binds a ToggleItem's text onto a check box, and that clicking the
 * box hands the same item to the listener. The holder is created with view type 0 and bound by
 * hand, as RecyclerView would do.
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

import android.widget.CheckBox;

import com.mobile.simplilearn.model.ToggleItem;

import java.util.ArrayList;
import java.util.Arrays;

/** The rating dialog's reasons: each a check box whose tap reports its option. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NpsOptionsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void tapReportsTheOption() {
        ToggleItem pace = new ToggleItem();
        pace.setText("Course pace");
        // A one-slot array lets the lambda record the tapped item.
        ToggleItem[] tapped = new ToggleItem[1];
        NpsOptionsAdapter adapter = new NpsOptionsAdapter(new ArrayList<>(Arrays.asList(pace)), (position, item) -> tapped[0] = item);

        NpsOptionsAdapter.NpsOptionHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        CheckBox box = holder.itemView.findViewById(R.id.nps_option_checkbox);
        // performClick toggles the box and runs its click handler. Only the label and the reported
        // item are checked, not the checked state.
        box.performClick();

        assertEquals("Course pace", box.getText().toString());
        assertSame(pace, tapped[0]);
    }
}
