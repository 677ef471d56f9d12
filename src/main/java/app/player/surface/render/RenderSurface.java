package app.player.surface.render;

import androidx.annotation.Nullable;
import android.view.Surface;
import android.view.View;

import app.player.surface.SurfaceReadyListener;

/**
 * Defines an interface for abstraction over interaction with {@link Surface}.
 */
public interface RenderSurface {

    /**
     * @return Surface to render into.
     */
    Surface getSurface();

    /**
     * Sets {@link SurfaceReadyListener} to be notified when given {@code Surface} is ready for use.
     * @param l listener to use.
     */
    void setSurfaceReadyListener(@Nullable SurfaceReadyListener l);

    /**
     * @return {@link View}, which acts as container of a given {@code Surface}.
     */
    View getView();
}
