package store

/* The names some view models give the members of StateStore. */

fun <E> StateStore<*, E, *>.dispatch(event: E) = onEvent(event)

fun <E> StateStore<*, E, *>.sendIntent(event: E) = onEvent(event)

fun <A> StateStore<*, *, A>.emit(post: () -> A) = onAction(post)

fun <S> StateStore<S, *, *>.updateState(upcomingAction: (S) -> S) = setState(upcomingAction)
