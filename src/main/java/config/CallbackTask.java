/*
 * Runnable that calls success on its callback each time it runs.
 */
package config;

import callback.Callback;

public final class CallbackTask implements Runnable {
    public final Callback callback;

    public CallbackTask(Callback callback, int type) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.success();
    }
}
