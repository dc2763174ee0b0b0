package store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view models' base: state [S] held in a StateFlow, events [E] handled one by one in
 * [handleEvent] from [onEvent], and one-shot actions [A] for the screen through [effects].
 */
abstract class StateStore<S, E, A>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    private val actions = Channel<A>(Channel.BUFFERED)
    val effects: Flow<A> = actions.receiveAsFlow()

    fun onEvent(event: E) {
        viewModelScope.launch { handleEvent(event) }
    }

    open suspend fun handleEvent(event: E) = event.handleIntent()

    /** The form some view models handle their events in, the event as receiver. */
    protected open suspend fun E.handleIntent() {}

    fun setState(reducer: (S) -> S) {
        mutableState.update(reducer)
    }

    fun onAction(provider: () -> A) {
        viewModelScope.launch { actions.send(provider()) }
    }
}
