/*
 * Builds a SettingsAdapter over one LabeledOption and one ActionOption and inflates each row
 * through getView under a themed parent. The assertions look up child views by id, so they pin the
 * layout each item type gets. The labeled entry shows its second string in the secondary text and
 * is not long-clickable. The action entry shows its title and hides its divider.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import com.mobile.simplilearn.model.ActionOption;
import com.mobile.simplilearn.model.LabeledOption;
import com.mobile.simplilearn.model.Trackable;

import java.util.ArrayList;
import java.util.Arrays;

/** The settings list: section headers that take no taps, and option rows with their icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        // ContextThemeWrapper applies AppTheme to the bare Application context, so layouts that
        // refer to theme attributes resolve when the adapter inflates against this parent's
        // context.
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void sectionsAreHeadersAndOptionsAreRows() {
        // The order fixes the positions: index 0 is the section and index 1 the option that
        // getView is asked for below.
        ArrayList<Trackable> items = new ArrayList<>(Arrays.asList(
                new LabeledOption("Downloads", "Over Wi-Fi only"),
                new ActionOption("Delete downloads", null, false, R.drawable.ic_support, ActionOption.MenuAction.DOWNLOAD_DELETE)));
        SettingsAdapter adapter = new SettingsAdapter(parent.getContext(), items);

        // Passing null as convertView makes getView inflate a fresh row for each call, so the two
        // views are independent and neither is a recycled one.
        View section = adapter.getView(0, null, parent);
        View option = adapter.getView(1, null, parent);

        assertEquals("Over Wi-Fi only", ((TextView) section.findViewById(R.id.settings_secondary_txt)).getText().toString());
        assertFalse(section.isLongClickable());
        assertEquals("Delete downloads", ((TextView) option.findViewById(R.id.settings_item_title)).getText().toString());
        assertEquals(View.GONE, option.findViewById(R.id.divider_view).getVisibility());
    }
}
