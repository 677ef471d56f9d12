/*
 * Inflates three layouts through DataBindingUtil and checks that each yields the binding class the
 * generated mapper chooses for it. It then calls the mapper directly with a view whose tag names a
 * different layout, and checks that the exception message names both the requested layout and the
 * tag received.
 */
package com.mobile.simplilearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.pb0.ContentDropQueryBinding;
import com.microsoft.clarity.pb0.FragmentHomeBindingV28Impl;
import com.microsoft.clarity.pb0.LayoutBundleCriteriaBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data binding through the first-commit mapper, as DataBindingUtil reaches it from the root mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflateGivesTheMappersBindingAndAWrongTagIsRefused() {
        // The inflater's context carries the app theme, so the layouts' themed attributes resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.content_drop_query, null, false);
        assertTrue(binding instanceof ContentDropQueryBinding);
        // Once bound, the root no longer carries its layout tag, and DataBindingUtil hands back
        // the same binding from the root view.
        assertNull(binding.getRoot().getTag());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // SDK 35 picks the layout-v28 variant; its tag chooses its own class
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false) instanceof FragmentHomeBindingV28Impl);
        // the merge layout, bound through the View[] constructor
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.layout_bundle_criteria, new FrameLayout(context), true) instanceof LayoutBundleCriteriaBinding);

        View view = new View(context);
        // This tag belongs to a layout other than the id passed below, so the mapper's tag check
        // rejects the pair.
        view.setTag("layout/fragment_home_0");
        try {
            // A null component is enough here, since the call is expected to fail on the tag
            // before binding anything.
            new DataBinderMapperImpl().getDataBinder(null, view, R.layout.content_drop_query);
            fail("a wrong tag must be refused");
        } catch (IllegalArgumentException e) {
            // The message names the requested layout and echoes the tag exactly as received.
            assertEquals("The tag for content_drop_query is invalid. Received: layout/fragment_home_0", e.getMessage());
        }
    }
}
