package app.analytics

/** The analytics reporter, under the package the paywall imports it from. */
typealias ErrorReporter = analytics.ErrorReporter
