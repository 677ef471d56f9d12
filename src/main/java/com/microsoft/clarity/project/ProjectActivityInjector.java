package com.microsoft.clarity.project;

import com.mobile.newArch.module.project.ProjectActivity;

/** Hilt's generated injector for ProjectActivity; the activity component implements it. */
public interface ProjectActivityInjector {
    void injectProjectActivity(ProjectActivity activity);
}
