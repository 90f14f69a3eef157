package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The timestamp and _sign fields sent with every request.
 */
public class RequestSigner {

    /** Current time in seconds. */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Lower-case hex MD5 of the input. */
    public static String sign(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
