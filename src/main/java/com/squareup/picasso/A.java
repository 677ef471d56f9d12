/*
 * Runs on the given looper and routes by msg.what: 8 hands each finished BitmapHunter in a batch
 * to its Picasso for completion, 3 cancels an Action whose target was garbage collected and passes
 * it to the dispatcher, 13 resumes each action in a batch. Any other code throws AssertionError.
 */
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class A extends Handler {
    A(Looper looper) {
        super(looper);
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            // batch of finished hunters
            case 8: {
                // msg.obj must be a List of BitmapHunter here; the indexed loop reads it without
                // creating an Iterator.
                @SuppressWarnings("unchecked") List<BitmapHunter> batch = (List<BitmapHunter>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    BitmapHunter hunter = batch.get(i);
                    hunter.picasso.complete(hunter);
                }
                break;
            }
            // target of a request was garbage collected
            case 3: {
                Action action = (Action) msg.obj;
                if (action.getPicasso().loggingEnabled) {
                    Utils.log("Main", "canceled", action.request.logId(), "target got garbage collected");
                }
                // The action is cancelled itself before the dispatcher is asked to cancel it.
                action.cancel();
                action.picasso.dispatcher.dispatchCancel(action);
                break;
            }
            // batch of actions to resume
            case 13:
                @SuppressWarnings("unchecked") List<Action> batch = (List<Action>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    Action action = batch.get(i);
                    action.picasso.resumeAction(action);
                }
                break;
            default:
                throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
}
