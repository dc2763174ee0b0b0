package converters

/**
 * Type converter of android.net.Uri, stored as its string.
 */
class UriConverter
