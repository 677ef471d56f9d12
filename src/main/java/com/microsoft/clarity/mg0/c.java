package com.microsoft.clarity.mg0;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Text helpers: HTML markup (as the back end sends messages) to styled text. */
public final class c {
    private c() {
    }

    /** The HTML text as styled text; null reads as empty. */
    public static Spanned a(String html) {
        return HtmlCompat.fromHtml(html != null ? html : "", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
