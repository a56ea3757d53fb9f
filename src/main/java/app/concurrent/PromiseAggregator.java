/*
 * Copies the outcome of one finished ParseState onto every DecodeTable it was built with. On
 * success each target gets the value from get(). On cancellation each target is cancelled.
 * Otherwise each target fails with the source's getCause(). The static propagate helpers join one
 * ParseState and one DecodeTable in both directions: cancelling the DecodeTable cancels the
 * ParseState, and the ParseState's completion is copied back onto the DecodeTable through a
 * single-target aggregator.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import util.Checks;
import util.PromiseNotifications;

public class PromiseAggregator<V, F extends ParseState<V>> implements BitSource<F> {

    private static final Logger log = LoggerFactory.getLogger(PromiseAggregator.class);

    private final boolean logEnabled;

    private final DecodeTable<? super V>[] promises;

    @SafeVarargs
    public PromiseAggregator(boolean logEnabled, DecodeTable<? super V>... promises) {
        Checks.checkNotNull(promises, "promises");
        for (DecodeTable<? super V> promise: promises) {
            Checks.checkElementNotNull(promise, "promise");
        }
        // The array is cloned after the null checks, so later writes to the caller's array do not
        // change which targets are notified.
        this.promises = promises.clone();
        this.logEnabled = logEnabled;
    }

    /**
     * Same as propagate, with logging turned on.
     */
    public static <V, F extends ParseState<V>> F propagateCancellation(F future, DecodeTable<? super V> promise) {
        return propagate(true, future, promise);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <V, F extends ParseState<V>> F propagate(boolean logEnabled, final F future, final DecodeTable<? super V> promise) {
        promise.addListener(new BitSource() {
            @Override
            public void onComplete(ParseState done) {
                if (done.isCancelled()) {
                    future.cancel(false);
                }
            }
        });
        future.addListener(new PromiseAggregator<V, F>(logEnabled, promise) {
            @Override
            public void onComplete(F done) throws InterruptedException, ExecutionException {
                // When both sides are already cancelled there is nothing left to copy, so the
                // notification is skipped.
                if (promise.isCancelled() && done.isCancelled()) {
                    return;
                }
                super.onComplete(future);
            }
        });
        return future;
    }

    @Override
    public void onComplete(F done) throws InterruptedException, ExecutionException {
        // The shared logger is handed on only when logEnabled is set; otherwise each try-call
        // receives null.
        final Logger logger = logEnabled ? log : null;
        if (done.isSuccess()) {
            final V result = done.get();
            for (DecodeTable<? super V> p: promises) {
                PromiseNotifications.trySuccess(p, result, logger);
            }
            return;
        }
        // Any outcome that is neither success nor cancellation is treated as a failure, and the
        // same cause is passed to every target.
        if (done.isCancelled()) {
            for (DecodeTable<? super V> p: promises) {
                PromiseNotifications.tryCancel(p, logger);
            }
        } else {
            final Throwable cause = done.getCause();
            for (DecodeTable<? super V> p: promises) {
                PromiseNotifications.tryFailure(p, cause, logger);
            }
        }
    }
}
