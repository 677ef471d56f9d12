package com.mobile.simplilearn.view.activity;

import android.os.Bundle;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.course.fragment.CommunityCommentsFragment;

/**
 * Forum thread page: hosts CommunityCommentsFragment for the thread in the THREAD_ID extra and
 * reloads it when a comment has been posted or edited.
 */
public class CommunityDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        if (savedInstanceState == null) {
            showThread();
        }
    }

    /** Called by the fragment after a create or edit succeeds: the thread is loaded again. */
    public void onCommentSaved() {
        showThread();
    }

    private void showThread() {
        CommunityCommentsFragment fragment = new CommunityCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("THREAD_ID", getIntent().getIntExtra("THREAD_ID", 0));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }
}
