// Stand-in: renamed copy of kotlin.SynchronizedLazyImpl.
package dh

class k_2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
