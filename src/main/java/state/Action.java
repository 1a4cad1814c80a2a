package state;

import core.Scope;

/** A block run by core.Runner: gets the scope and the argument, answers its result. */
public interface Action {
    Object invoke(Scope scope, Object arg);
}
