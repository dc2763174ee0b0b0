package store

import kotlinx.coroutines.flow.Flow

/* The names some view models give the members of StateStore. */

fun <E> StateStore<*, E, *>.dispatch(event: E) = onEvent(event)

fun <E> StateStore<*, E, *>.sendIntent(event: E) = onEvent(event)

fun <A> StateStore<*, *, A>.emit(post: () -> A) = onAction(post)

fun <S> StateStore<S, *, *>.updateState(upcomingAction: (S) -> S) = setState(upcomingAction)

val <A> StateStore<*, *, A>.screenEvents: Flow<A> get() = effects

fun <A> StateStore<*, *, A>.sendScreenEvent(post: () -> A) = onAction(post)
