/*
 * Holds the included error screen's container, title and description, each found by id from the
 * given root. An id missing from that tree leaves its field null.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.widget.TextView;

import com.mobile.simplilearn.R;

/** Binding of an included error screen: its container, title and description. */
public final class LayoutErrorBinding {
    public final View errorContainer;
    public final TextView errorTitle;
    public final TextView errorDescription;

    public LayoutErrorBinding(View root) {
        errorContainer = root.findViewById(R.id.error_container);
        errorTitle = root.findViewById(R.id.error_title);
        errorDescription = root.findViewById(R.id.error_description);
    }
}
