package com.microsoft.clarity.bs;

import com.mobile.newArch.module.MyApplication;

/** Hilt's generated injector of the application's injected fields. */
public interface l {
    void b(MyApplication application);
}
