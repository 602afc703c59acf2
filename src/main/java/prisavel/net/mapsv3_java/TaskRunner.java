/*
 * Pairs a one-thread executor with a main-looper Handler. executeAsync runs the Callable in the
 * background and posts exactly one callback, either onComplete or onError.
 */
package prisavel.net.mapsv3_java;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task on a background thread and hands its result or exception to the callback on the
 * main thread, where LiveData.setValue may be called.
 */
public class TaskRunner {

    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);

        void onError(Exception e);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            try {
                R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                // Any Exception thrown by the Callable is caught here, checked ones included; an
                // Error is not.
                handler.post(() -> callback.onError(e));
            }
        });
    }
}
