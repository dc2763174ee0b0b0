package analytics

/** The feature an analytics event comes from. */
object FeatureSource {
    enum class Type(val value: String) { ANIMATE("animate"), VOICEOVER("voiceover") }
}
