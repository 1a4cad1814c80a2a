package core;

/** The scope a block runs in; handed to the block as its first argument. */
public class Scope {
}
