/*
 * Both directions work on UTF-8 bytes, so any string comes back unchanged after encode then
 * decode, or after encodeToBase64 then decodeBase64.
 */
package utils

import kotlin.io.encoding.Base64

/**
 * Turns a password into the form the server checks: encode gives the hex of its UTF-8 bytes,
 * encodeToBase64 wraps that in Base64. decode and decodeBase64 undo them.
 */
class CredentialCodec {
    companion object {
        fun encode(plain: String): String {
            val builder = StringBuilder()
            for (byte in plain.toByteArray(Charsets.UTF_8)) {
                // The mask turns Kotlin's signed byte into the range 0 to 255. The byte 0xc3 is
                // -61, and without the mask %02x would print ffffffc3. "hi" encodes as 6869.
                builder.append(String.format("%02x", byte.toInt() and 0xff))
            }
            return builder.toString()
        }

        fun decode(encoded: String): String {
            // Reads two characters per byte, so an odd trailing character is dropped and a non-hex
            // pair throws NumberFormatException.
            val bytes = ByteArray(encoded.length / 2) { i ->
                encoded.substring(2 * i, 2 * i + 2).toInt(16).toByte()
            }
            return String(bytes, Charsets.UTF_8)
        }

        fun encodeToBase64(text: String): String =
            Base64.Default.encode(text.toByteArray(Charsets.UTF_8))

        fun decodeBase64(text: String): String =
            String(Base64.Default.decode(text), Charsets.UTF_8)
    }
}
