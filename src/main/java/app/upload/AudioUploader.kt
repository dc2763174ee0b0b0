/*
 * Declares a suspending upload of an audio file, given by URI, that returns its transcript.
 */
package app.upload

import android.net.Uri
import transcript.Transcript

interface AudioUploader {
    suspend fun upload(uri: Uri): Transcript
}
