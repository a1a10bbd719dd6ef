/*
 * Reports the outcome of an operation as success or failure with its exception.
 */
package app.kit.core;

public interface OperationCallback {
    public static final OperationCallback NO_OP = new NoOpCallback();

    void onFailure(Exception exception);

    void onSuccess();
}
