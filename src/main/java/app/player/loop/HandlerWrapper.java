package app.player.loop;

import android.os.Handler;

/**
 * Posts work to one handler's thread.
 */
public final class HandlerWrapper {

    private final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    void post(Runnable task) {
        handler.post(task);
    }
}
