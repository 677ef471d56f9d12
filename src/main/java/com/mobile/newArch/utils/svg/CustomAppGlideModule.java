package com.mobile.newArch.utils.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.microsoft.clarity.df0.t;
import com.microsoft.clarity.mb0.b;
import com.microsoft.clarity.mb0.c;
import com.microsoft.clarity.pc.h;
import com.microsoft.clarity.zc.a;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Glide module that sends network loads through OkHttp and adds a decode path from streams to
 * PictureDrawable.
 */
public final class CustomAppGlideModule extends a {
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        t.f(context, "context");
        t.f(glide, "glide");
        t.f(registry, "registry");
        // Both the read and the connect timeout are 30 seconds for every image fetched through
        // this client.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).build();
        // replace removes the existing loaders for h models, so those loads use only this client.
        registry.replace(h.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        // b decodes streams into mb0.a, and c converts that into a PictureDrawable. append puts b
        // after any stream decoders already registered.
        registry.register(com.microsoft.clarity.mb0.a.class, PictureDrawable.class, new c()).append(InputStream.class, com.microsoft.clarity.mb0.a.class, new b());
    }
}
