package recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Records the microphone through AudioRecord into a WAV file (16 kHz, mono, 16-bit PCM), at most
 * [maxMillis] of sound; while [paused] the microphone is read but nothing is kept.
 */
class WavRecorder(private val file: File, private val maxMillis: Long) {
    @Volatile
    var paused = false

    /** Records until cancelled or full; the file is a complete WAV when this returns. */
    @SuppressLint("MissingPermission")
    suspend fun record() = withContext(Dispatchers.IO) {
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(4096)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        file.parentFile?.mkdirs()
        val out = RandomAccessFile(file, "rw").apply { setLength(0); write(ByteArray(HEADER_SIZE)) }
        val maxBytes = SAMPLE_RATE * 2L * maxMillis / 1000
        var kept = 0L
        try {
            record.startRecording()
            val buffer = ByteArray(bufferSize)
            while (isActive && kept < maxBytes) {
                val read = record.read(buffer, 0, minOf(bufferSize.toLong(), maxBytes - kept).toInt())
                if (read < 0) break
                if (paused || read == 0) {
                    delay(10)
                    continue
                }
                out.write(buffer, 0, read)
                kept += read
            }
        } finally {
            record.stop()
            record.release()
            out.seek(0)
            out.write(header(kept))
            out.close()
        }
    }

    private fun header(dataSize: Long) = java.nio.ByteBuffer.allocate(HEADER_SIZE).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt((36 + dataSize).toInt()); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(SAMPLE_RATE); putInt(SAMPLE_RATE * 2); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize.toInt())
    }.array()

    private companion object {
        const val SAMPLE_RATE = 16_000
        const val HEADER_SIZE = 44
    }
}
