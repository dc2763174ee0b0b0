package transcript

data class Transcript(
    val text: String,
    val audioUrl: String,
)
