package com.mobile.newArch.utils.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

/**
 * Glide module that sends network loads through OkHttp and adds a decode path from streams to
 * PictureDrawable.
 */
public final class CustomAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        // Both the read and the connect timeout are 30 seconds for every image fetched through
        // this client.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).build();
        // replace removes the existing loaders for GlideUrl models, so those loads use only this
        // client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        // SvgDecoder decodes streams into SvgResource, and SvgDrawableTranscoder converts that
        // into a PictureDrawable. append puts SvgDecoder after any stream decoders already registered.
        registry.register(SvgResource.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SvgResource.class, new SvgDecoder());
    }
}
