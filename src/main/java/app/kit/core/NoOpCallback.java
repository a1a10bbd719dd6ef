/*
 * Callback whose success and failure handlers do nothing, exposed as OperationCallback.NO_OP.
 */
package app.kit.core;

public final class NoOpCallback implements OperationCallback {
    NoOpCallback() {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
