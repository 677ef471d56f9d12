package com.microsoft.clarity.resources;

/** R.layout ids of the data-binding screens, under the names the code uses. */
public final class ViewBindingIds {
    public static final int activity_book_free_call = com.mobile.simplilearn.R.layout.activity_book_free_call;

    private ViewBindingIds() {
    }
}
