package app.player.loop;

import java.util.concurrent.Executor;

/**
 * An Executor that runs each task on the wrapped handler's thread, in submission order.
 */
public final class ExecutorWrapper implements Executor {

    private final HandlerWrapper threads;

    public ExecutorWrapper(HandlerWrapper threads) {
        this.threads = threads;
    }

    @Override
    public void execute(Runnable task) {
        threads.post(task);
    }
}
