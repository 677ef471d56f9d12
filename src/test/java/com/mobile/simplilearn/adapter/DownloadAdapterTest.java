/*
 * Robolectric test that gets one row from DownloadAdapter through getView, as a list adapter, and
 * checks the file name, the type-and-size label and that a tap on the row reports its position.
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

import com.mobile.simplilearn.model.Address2;

import java.util.ArrayList;
import java.util.Arrays;

/** A course material row: its name, its type with its size, and a tap that asks to download it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void showsTypeAndSizeOrSizeUnknownAndReportsTaps() {
        Address2 slides = new Address2();
        slides.setStreet("Week 1 slides");
        // Only the street and country are set and no size is given, so the type "pdf" should
        // appear upper-cased and joined with "size unknown" as "PDF - size unknown".
        slides.setCountry("pdf");
        // The slot starts at -1, so recording 0 shows the tap reached the listener.
        int[] tapped = {-1};
        DownloadAdapter adapter = new DownloadAdapter(pos -> tapped[0] = pos, new ArrayList<>(Arrays.asList(slides)));

        // A null convertView makes the adapter inflate a new row for position 0.
        View row = adapter.getView(0, null, parent);

        assertEquals("Week 1 slides", ((TextView) row.findViewById(R.id.downloadFileName)).getText().toString());
        assertEquals("PDF - size unknown", ((TextView) row.findViewById(R.id.downloadFileType)).getText().toString());
        row.performClick();
        assertEquals(0, tapped[0]);
    }
}
