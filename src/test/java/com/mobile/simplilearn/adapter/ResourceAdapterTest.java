/*
 * Checks ResourceAdapter's two row kinds. An Article marked read becomes a loader row without a
 * title view. An ordinary Article becomes a resource row showing title, type, author and image
 * padding. Holders are created with the adapter's own view type for each position, and only the
 * resource row is bound and clicked.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import java.util.ArrayList;
import java.util.Arrays;

/** Free resources: a loader row at the end, and resource rows with their type, author and views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void resourceRowsShowTheirFactsAndLoaderRowsShowASpinner() {
        Article ebook = new Article();
        // The title holds a non-ASCII character. The expected text drops it and ends with a
        // newline.
        ebook.setAuthor("Caf\u00e9 analytics");
        // The description is expected back prefixed with "By ".
        ebook.setDescription("Ana");
        ebook.setDuration(120);
        // The url "ebook" is expected upper-cased as the resource type.
        ebook.setUrl("ebook");
        Article loader = new Article();
        // Marking this Article read makes it the loader row in this test.
        loader.setRead(true);
        int[] opened = {-1};
        ResourceAdapter adapter = new ResourceAdapter(new ArrayList<>(Arrays.asList(ebook, loader)), position -> opened[0] = position);

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // The loader holder is created but never bound; only its missing title view is checked.
        RecyclerView.ViewHolder spinner = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));

        assertEquals("Caf analytics\n", ((TextView) row.itemView.findViewById(R.id.resource_title)).getText().toString());
        assertEquals("EBOOK", ((TextView) row.itemView.findViewById(R.id.resource_type)).getText().toString());
        assertEquals("By Ana", ((TextView) row.itemView.findViewById(R.id.resource_author)).getText().toString());
        assertEquals(20, row.itemView.findViewById(R.id.resource_img).getPaddingLeft());
        assertNull(spinner.itemView.findViewById(R.id.resource_title));
        // Tapping the bound resource row must report its position, 0.
        row.itemView.performClick();
        assertEquals(0, opened[0]);
    }
}
