/*
 * Implements a delay-then-return suspend call by hand. A first call with a positive delay saves
 * its state in a ResultContinuation, posts that continuation's resume on the main-thread Handler
 * and reports suspension. Re-entry at label 1 returns the stored result. A delay of zero or less
 * returns the value at once.
 */
package state;

import android.os.Handler;
import android.os.Looper;

import coroutines.SuspendCallback;

/**
 * The state machine of a suspend function that waits the given time on the main thread, then
 * answers the given value. Resumption re-enters execute with the flagged ResultContinuation.
 */
public final class StateMachine {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Object execute(long delayMillis, Object value, SuspendCallback completion) {
        ResultContinuation continuation;
        // The sign bit marks a continuation being resumed: the bit is cleared, and the saved label
        // picks the branch. Any other completion gets a fresh continuation that starts at label 0.
        if (completion instanceof ResultContinuation
                && (((ResultContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            continuation = (ResultContinuation) completion;
            continuation.stateFlags -= Integer.MIN_VALUE;
        } else {
            continuation = new ResultContinuation(this, completion);
        }
        switch (continuation.stateFlags) {
            case 0: {
                if (delayMillis <= 0) {
                    return value;
                }
                continuation.owner = this;
                continuation.resumeLabel = delayMillis;
                continuation.stateFlags = 1;
                ResultContinuation resumed = continuation;
                handler.postDelayed(() -> resumed.resumeWith(value), delayMillis);
                return ih.a_2.COROUTINE_SUSPENDED;
            }
            case 1:
                return continuation.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
