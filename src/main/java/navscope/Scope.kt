// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package navscope

typealias DestinationScope<T> = com.ramcosta.composedestinations.scope.DestinationScope<T>
