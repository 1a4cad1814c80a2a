package core

/** Handed to the repository by whoever builds it; the repository keeps its own scope. */
class CoroutineScopeHolder
