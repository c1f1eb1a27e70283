/*
 * Provides hex encoding plus DES encryption and decryption keyed by a domain string. For each
 * call, the key is rebuilt from the hex digest of the domain, so encrypt and decrypt must get the
 * same domain to round-trip. Ciphertext moves between them as hex: encrypt emits it through toHex,
 * and decrypt reads it back through hexToBytes.
 */
package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DesHexCipher {
/**
 * Indexed by nibble values 0 to 15, so the decoded string needs at least 16 characters.
 */
@JvmField
val HEX_CHARS = StringDecoder.decode("", "").toCharArray()

fun toHex(bytes: ByteArray): String {
    val result = CharArray(bytes.size * 2)
    for (i in bytes.indices) {
        // Masking turns negative bytes positive; for example, byte -1 becomes 255, which maps to
        // HEX_CHARS[15] twice.
        val value = bytes[i].toInt() and 0xFF
        val index = i * 2
        // The high nibble comes first; for example, 0x3A gives 58, and 58 ushr 4 is 3 while 58 and
        // 15 is 10.
        result[index] = HEX_CHARS[value ushr 4]
        result[index + 1] = HEX_CHARS[value and 0x0F]
    }
    return String(result)
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    InvalidKeySpecException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun decrypt(domain: String, ciphertext: String): String {
    val keyString = digestHex(domain.toByteArray(StandardCharsets.UTF_8))
    // DESKeySpec takes only the first 8 bytes of the hex key string and throws InvalidKeyException
    // if it has fewer.
    val keySpec = DESKeySpec(keyString.toByteArray(StandardCharsets.UTF_8))
    val secretKey = SecretKeyFactory.getInstance(StringDecoder.decode("", ""))
        .generateSecret(keySpec)
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, secretKey)
    // Padding or length errors from a wrong domain or altered hex surface as BadPaddingException
    // or IllegalBlockSizeException.
    val plaintextBytes = cipher.doFinal(hexToBytes(ciphertext))
    return String(plaintextBytes, Charsets.UTF_8)
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    InvalidKeySpecException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun encrypt(domain: String, plaintext: String): String {
    AppLog.log("" + plaintext)
    val keyString = digestHex(domain.toByteArray(StandardCharsets.UTF_8))
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    val keySpec = DESKeySpec(keyString.toByteArray(StandardCharsets.UTF_8))
    val secretKey = SecretKeyFactory.getInstance(StringDecoder.decode("", ""))
        .generateSecret(keySpec)
    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
    val cipherTextBytes = cipher.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8))
    return toHex(cipherTextBytes)
}

/**
 * Reads two characters per byte; for example, "0aff" gives 10 and -1.
 */
fun hexToBytes(hex: String): ByteArray {
    // On an odd length, the last character is dropped.
    val len = hex.length / 2
    val out = ByteArray(len)
    for (i in 0 until len) {
        val byteStr = hex.substring(i * 2, i * 2 + 2)
        // A non-hex pair throws NumberFormatException.
        out[i] = byteStr.toInt(16).toByte()
    }
    return out
}

fun hashHex(plaintext: String): String {
    var md: MessageDigest
    try {
        md = MessageDigest.getInstance(StringDecoder.decode("", ""))
        md.update(plaintext.toByteArray(StandardCharsets.UTF_8))
        val byteData = md.digest()
        val hexString = StringBuffer()
        for (b in byteData) {
            var hex = Integer.toHexString(0xff and b.toInt())
            // Pads single-digit values, so byte 0x05 becomes "05", not "5".
            if (hex.length < 2) {
                hex = "0" + hex
            }
            hexString.append(hex)
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // Reached only when the digest algorithm is unavailable; in that case the method returns an
    // empty string.
    return ""
}

// Hex digest of the message; used to derive the DES key.
@Throws(NoSuchAlgorithmException::class)
fun digestHex(message: ByteArray): String {
    val messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""))
    return toHex(messageDigest.digest(message))
}
}
