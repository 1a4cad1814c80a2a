/*
 * Resumption object for a StateMachine. When resumed, it stores the incoming result and calls
 * execute again with itself, so execute can read the stored result and flags.
 */
package state;

import continuation.ContinuationBase;

import coroutines.SuspendCallback;

public final class ResultContinuation extends ContinuationBase {
    public int stateFlags;
    public Object result;
    public long resumeLabel;
    public final StateMachine source;
    public StateMachine owner;

    public ResultContinuation(StateMachine stateMachine, SuspendCallback completion) {
        super(completion);
        this.source = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.stateFlags |= Integer.MIN_VALUE;
        return this.source.execute(0L, null, this);
    }
}
