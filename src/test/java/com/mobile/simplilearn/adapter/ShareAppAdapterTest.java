/*
 * Drives ShareAppAdapter's RecyclerView hooks by hand, without a RecyclerView: each row is created
 * with view type 0 and then bound to a position, as the list would do. With two apps, position 0
 * must show the divider and hide the closing border, and position 1 must do the reverse, so both
 * branches of the last-item check are covered. A click on the bound last row must hand the
 * listener the very ShareIntent at that position.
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

import com.mobile.simplilearn.model.ShareIntent;

import java.util.ArrayList;
import java.util.Arrays;

/** The share list: a divider under each app but the last, which has the closing border. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAppAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void onlyTheLastAppHasTheBorderAndTapsGiveTheApp() {
        ShareIntent sms = new ShareIntent("SMS", R.drawable.ic_support, ShareIntent.ShareTarget.SMS, "sms");
        ShareIntent more = new ShareIntent("More", R.drawable.ic_support, ShareIntent.ShareTarget.MORE, "");
        // The one-slot array lets the lambda record the tapped item, since a lambda can only
        // capture effectively final locals; assertSame later checks identity, not equality.
        ShareIntent[] tapped = new ShareIntent[1];
        // Wrapping in a new ArrayList gives the adapter its own resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        ShareAppAdapter adapter = new ShareAppAdapter(new ArrayList<>(Arrays.asList(sms, more)), (position, item) -> tapped[0] = item);

        // Each position gets its own holder; binding one holder twice would leave only the second
        // binding's visibility to check.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder last = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(last, 1);

        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.list_divider).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.last_border).getVisibility());
        assertEquals(View.GONE, last.itemView.findViewById(R.id.list_divider).getVisibility());
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.last_border).getVisibility());
        // The click goes through itemView, so the bind for position 1 must have set a listener
        // that reports the second app.
        last.itemView.performClick();
        assertSame(more, tapped[0]);
    }
}
