/*
 * Sets a themed layout, titles the action bar and makes its up arrow close the screen, then places
 * the support fragment in its container. On recreation the fragment manager brings back the
 * fragment it already holds.
 */
package com.mobile.simplilearn.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.support.SupportFragment;

/**
 * Support chat of a signed-in user: hosts SupportFragment, which shows the ongoing ticket's thread.
 */
public class SalesForceSupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_support_chat);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Support");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on a fresh start: after recreation the saved fragment is already in the container,
        // and adding another would put a second copy there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.support_container, new SupportFragment(), "support_frag").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
