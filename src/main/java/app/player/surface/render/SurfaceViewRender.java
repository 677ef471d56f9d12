/*
 * A SurfaceView that serves as a RenderSurface. It registers itself as its holder's callback and
 * passes on only the creation of the surface to the listener, ignoring size changes, destruction
 * and redraw requests.
 */
package app.player.surface.render;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.player.surface.SurfaceReadyListener;

public final class SurfaceViewRender extends SurfaceView implements SurfaceHolder.Callback2, RenderSurface {

    @Nullable
    private SurfaceReadyListener readyListener;

    public SurfaceViewRender(Context context) {
        super(context);
        // Registering here lets surfaceCreated reach this view. A listener set after the surface
        // already exists gets no catch-up call, because setSurfaceReadyListener only stores it.
        getHolder().addCallback(this);
    }

    @Override
    public Surface getSurface() {
        // The holder owns this Surface, so nothing in this class releases it, unlike the
        // TextureView variant.
        return getHolder().getSurface();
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
    public void surfaceCreated(SurfaceHolder holder) {
        if (readyListener != null) {
            readyListener.onSurfaceReady();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // ignored
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // ignored
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        // ignored
    }
}
