package core;

import state.Action;

/** Adapts a block to the call Runner makes. The completion argument is not used: the call is direct. */
public final class BlockAdapter {
    private final Action block;

    public BlockAdapter(Action block, Object completion) {
        this.block = block;
    }

    Object run(Scope scope, Object arg) {
        return block.invoke(scope, arg);
    }
}
