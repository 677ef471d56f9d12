package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mobile.newArch.utils.svg.CustomAppGlideModule;

/**
 * The class Glide's annotation processor generates for the app's @GlideModule (no processor runs in
 * this build, as for Hilt): Glide finds it by name when it starts and lets CustomAppGlideModule
 * register its components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
