package revive.app.feature.carousel.presentation

import logging.Logger
import store.StateStore

/* The names the carousel's view model gives the members of store.StateStore and logging.Logger. */

internal val <S> StateStore<S, *, *>.uiState get() = state

internal fun <S> StateStore<S, *, *>.reduce(reducer: (S) -> S) = setState(reducer)

internal fun <A> StateStore<*, *, A>.postSideEffect(provider: () -> A) = onAction(provider)

internal fun Logger.log(error: Throwable, message: String? = null) = error(error, message)

internal fun <A> StateStore<*, *, A>.emitScreenAction(provider: () -> A) = onAction(provider)
