/*
 * Converts a glob pattern to an anchored regular expression and encodes bytes as an uppercase hex
 * X'..' blob literal; the hex digit table serves only the encoder.
 */
package db.sqlite;

public final class SqlUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String globToRegex(String glob) {
        String re = "^";
        for (int i = 0; i < glob.length(); i++) {
            switch (glob.charAt(i)) {
                case '*':
                    re += ".*";
                    break;
                case '?':
                    re += ".";
                    break;
                case '.':
                    re += "\\.";
                    break;
                case '\\':
                    re += "\\\\";
                    break;
                default:
                    // Other characters, including regex metacharacters like + or [, are copied
                    // unescaped; for example a*.db becomes ^a.*\.db$.
                    re += glob.charAt(i);
                    break;
            }
        }
        return re + "$";
    }

    /**
     * hex encode bytes into a blob literal
     **/
    public static String toBlobLiteral(byte[] bytes) {
        StringBuilder blob = new StringBuilder("X'");
        char[] cs = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte like -1 into 255, so both digits are F rather than a
            // negative index.
            int v = bytes[i] & 0xFF;
            cs[i * 2] = HEX_DIGITS[v >>> 4];
            cs[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return blob.append(new String(cs)).append("'").toString();
    }
}
