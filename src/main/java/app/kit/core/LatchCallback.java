/*
 * Counts kit successes down on a latch and marks the host initialized, then notifies its callback,
 * once the count reaches zero.
 */
package app.kit.core;

import java.util.concurrent.CountDownLatch;

final class LatchCallback implements OperationCallback {
    private KitHost host;
    private CountDownLatch latch;
    private int remaining;

    LatchCallback(KitHost host, int count) {
        this.host = host;
        this.remaining = count;
        this.latch = new CountDownLatch(this.remaining);
    }

    @Override
    public final void onSuccess() {
        this.latch.countDown();
        // Only the call that brings the count to zero reports success; calls after that leave the
        // count at zero and report again.
        if (this.latch.getCount() == 0) {
            this.host.initialized.set(true);
            this.host.initializationCallback.onSuccess();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A failure is forwarded at once and does not count down, so success can only be reported
        // if enough successes still arrive.
        this.host.initializationCallback.onFailure(exception);
    }
}
