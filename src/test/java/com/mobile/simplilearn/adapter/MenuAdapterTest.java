/*
 * Checks MenuAdapter's getView rows. With an empty list it reports one placeholder row showing the
 * loading string. With items, it colours the first in blue_text_color and the others in
 * menu_item_color. A listener records the tapped position in a one-slot array, so clicks are
 * checked without a real drawer.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;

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

import com.mobile.simplilearn.model.AuthToken;

import java.util.ArrayList;
import java.util.Arrays;

/** The drawer menu: a loading row until items come, then the current screen's item in blue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Starts at -1 so that a missing click cannot pass as position 0.
     */
    private final int[] clicked = {-1};
    private final MenuAdapter.MenuActionListener listener = new MenuAdapter.MenuActionListener() {
        @Override
        public void onMenuItemClick(int position) {
            clicked[0] = position;
        }

        @Override
        public void onHideHelperClick(int position) {
        }
    };

    @Test
    public void showsOneLoadingRowUntilItemsCome() {
        // An empty list still yields a count of 1: the loading row.
        MenuAdapter adapter = new MenuAdapter(parent.getContext(), new ArrayList<>(), listener);

        assertEquals(1, adapter.getCount());
        TextView title = adapter.getView(0, null, parent).findViewById(R.id.menu_title);
        assertEquals(parent.getContext().getString(R.string.loading), title.getText().toString());
    }

    @Test
    public void marksTheCurrentItemAndReportsTaps() {
        AuthToken home = new AuthToken();
        home.setToken("Home");
        AuthToken browse = new AuthToken();
        browse.setToken("Browse");
        MenuAdapter adapter = new MenuAdapter(parent.getContext(), new ArrayList<>(Arrays.asList(home, browse)), listener);

        // Position 0 is the current item in this test, so it alone is expected in blue.
        View current = adapter.getView(0, null, parent);
        View other = adapter.getView(1, null, parent);

        assertEquals(parent.getContext().getColor(R.color.blue_text_color), ((TextView) current.findViewById(R.id.menu_title)).getCurrentTextColor());
        assertEquals(parent.getContext().getColor(R.color.menu_item_color), ((TextView) other.findViewById(R.id.menu_title)).getCurrentTextColor());
        // Tapping the whole second row must report position 1 through onMenuItemClick.
        other.performClick();
        assertEquals(1, clicked[0]);
    }
}
