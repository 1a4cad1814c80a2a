package continuation;

import coroutines.SuspendCallback;

/**
 * Base of a suspend function's continuation: resuming runs invokeSuspend and hands a finished
 * outcome (a value, or the Throwable it threw) on to the completion.
 */
public abstract class ContinuationBase implements SuspendCallback {
    public final SuspendCallback completion;

    public ContinuationBase(SuspendCallback completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == ih.a_2.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable throwable) {
            outcome = throwable;
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
