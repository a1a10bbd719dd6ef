package app.kit.core;

import android.os.AsyncTask;

import java.util.Collection;

/**
 * Loads one kit on the host's executor and reports the outcome to the kit's callback on the main
 * thread. A disabled kit is not loaded but still counts as done.
 */
final class InitializationTask extends AsyncTask<Void, Void, Object> {
    private final Kit kit;
    private Exception failure;

    InitializationTask(Kit kit) {
        this.kit = kit;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            // A disabled kit returns null with no failure recorded, so onPostExecute reports
            // success for it.
            return kit.isEnabled() ? kit.load() : null;
        } catch (Exception e) {
            // Kept rather than rethrown, so the callback hears of it on the main thread and not on
            // the executor.
            failure = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (failure != null) {
            kit.callback.onFailure(failure);
        } else {
            kit.callback.onSuccess();
        }
    }

    Collection getKits() {
        return kit.getFabric().getKits();
    }
}
