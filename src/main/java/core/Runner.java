package core;

/** Runs an adapted block once, in the given scope with the given argument, and keeps its result. */
public final class Runner {
    public final Object value;

    public Runner(BlockAdapter block, Object arg, Scope scope) {
        value = block.run(scope, arg);
    }
}
