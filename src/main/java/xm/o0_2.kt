// Stands for kotlinx.coroutines.CoroutineScope under its obfuscated name (ViewModelBase).
package xm

typealias o0_2 = kotlinx.coroutines.CoroutineScope
