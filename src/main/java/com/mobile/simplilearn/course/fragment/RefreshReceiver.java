package com.mobile.simplilearn.course.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.simplilearn.network.DownloadNotifier;

class RefreshReceiver extends BroadcastReceiver {

    final CourseDetailFragment fragment;

    RefreshReceiver(CourseDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A finished download (DownloadManager's id in the extras) is encrypted and marked downloaded.
        new DownloadNotifier(context).handleDownloadIntent(intent);
        // Any broadcast delivered here reloads the course, whatever its action or extras.
        fragment.reloadCourse();
    }
}
