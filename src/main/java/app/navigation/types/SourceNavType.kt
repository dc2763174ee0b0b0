package app.navigation.types

/** The paywall's "source" nav type under the name the paywall's view model reads it by. */
val sourceNavType get() = sourcenav.subscriptionSourceNavType
