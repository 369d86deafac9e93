/*
 * Runnable that calls the target's callback onSuccess when run.
 */
package app.dispatch;

public class SuccessCallbackRunnable implements Runnable {
    public final SuccessTarget target;

    public SuccessCallbackRunnable(SuccessTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.callback.onSuccess();
    }
}
