/*
 * Exposes a Compose State's value as a Kotlin property reference; each get reads the receiver's
 * current value.
 */
package app.home.mainlayout

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

/** Bound reference to [State.value] of the given state. */
class HomeStateValueReference(state: State<*>) :
    PropertyReference0Impl(state, State::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    override fun get(): Any? = (receiver as State<*>).value
}
