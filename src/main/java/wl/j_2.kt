// Stands for kotlin's lazy implementations under their obfuscated names (the library keeps them
// internal), and hands on to kotlin.lazy: j_2 = SynchronizedLazyImpl, i_2 = SafePublicationLazyImpl,
// n_2 = UnsafeLazyImpl.
package wl

class j_2<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

class i_2<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.PUBLICATION, initializer)

class n_2<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
