/*
 * Encrypts and signs bridge messages. One shared Encryptor derives an AES key from its secret,
 * encrypts UTF-8 text to Base64, and signs text as a hex SHA-256 digest. Despite the class name,
 * it does no logging.
 */
package zw.crypto;

import android.util.Base64;

import com.vallelia.cleaner.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The crypto of bridge messages: AES for the message, SHA-256 for its signature. */
public final class Logger {

    public static final Encryptor encryptor = new Encryptor(StringDecoder.decode(""));

    private Logger() {
    }

    public static final class Encryptor {
        private final SecretKeySpec key;

        public Encryptor(String secret) {
            // The AES-128 key is the first 16 bytes of the secret's SHA-256 digest, so the same
            // secret always gives the same key.
            key = new SecretKeySpec(Arrays.copyOf(sha256(secret), 16), "AES");
        }

        /** AES of the UTF-8 text, Base64 without line breaks. */
        public String encrypt(String text) {
            try {
                // A new Cipher is created on every call, so no Cipher instance is shared between
                // calls. PKCS5 pads to 16-byte blocks: 20 bytes of text become 32 bytes, which is
                // 44 Base64 characters.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Lower-case hex SHA-256 of the text. */
        public String sign(String text) {
            StringBuilder hex = new StringBuilder();
            for (byte b : sha256(text)) {
                // Each byte becomes two hex digits, since %x on a Byte formats negative values as
                // unsigned 8-bit. The signature is therefore always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
