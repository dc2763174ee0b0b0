package util

import com.google.protobuf.Timestamp
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

fun Timestamp.toZonedDateTime(): ZonedDateTime =
    Instant.ofEpochSecond(seconds, nanos.toLong()).atZone(ZoneId.systemDefault())
