package coroutines;

/**
 * A continuation: receives the value (or the thrown exception) a suspended call resumes with.
 */
public interface SuspendCallback {
    void resumeWith(Object result);
}
