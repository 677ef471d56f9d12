/*
 * A TextureView that serves as a RenderSurface. It listens to its own SurfaceTexture, tells the
 * listener when the texture becomes available, and wraps the texture in a Surface on first
 * request. That Surface is cached until the texture is destroyed, when it is released so the next
 * request wraps a fresh texture.
 */
package app.player.surface.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import androidx.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.player.surface.SurfaceReadyListener;

public final class TextureViewRender extends TextureView implements TextureView.SurfaceTextureListener, RenderSurface {

    private Surface surface;

    @Nullable
    private SurfaceReadyListener readyListener;

    public TextureViewRender(Context context) {
        super(context);
        this.setSurfaceTextureListener(this);
    }

    @Override
    public synchronized Surface getSurface() {
        // TextureView.getSurfaceTexture returns null until the texture is available, so callers
        // should ask only after onSurfaceReady. Holding the monitor keeps creation from
        // interleaving with the release in onSurfaceTextureDestroyed.
        if (surface == null) {
            surface = new Surface(getSurfaceTexture());
        }

        return surface;
    }

    @Override
    public void setSurfaceReadyListener(@Nullable SurfaceReadyListener l) {
        this.readyListener = l;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (readyListener != null) {
            readyListener.onSurfaceReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // ignored
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (this) {
            // Clearing the field after release makes the next getSurface build a new Surface
            // around the next texture instead of returning a released one.
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        }
        // Returning true tells TextureView to release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // ignored
    }
}
