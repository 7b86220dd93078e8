/*
 * Holds two shared static instances of SmallSortedMap$EmptySet classes and a static helper that
 * renders a byte string as printable text with C-style escapes. Two abstract UTF-8 operations are
 * left for subclasses to supply.
 */
package com.google.protobuf;

public abstract class ByteOutput {
    public static final SmallSortedMap$EmptySet$1 ITERATOR = new SmallSortedMap$EmptySet$1();
    public static final SmallSortedMap$EmptySet$2 ITERABLE = new SmallSortedMap$EmptySet$2();

    /**
     * Each byte produces one output piece: a backslash escape for quote, apostrophe, backslash and
     * control bytes 7 to 13, the byte itself for printable ASCII, or otherwise an octal escape. An
     * empty input gives an empty string.
     */
    public static String escapeBytes(ByteString$LiteralByteString string) {
        StringBuilder sb = new StringBuilder(string.size());
        for (int i = 0; i < string.size(); i++) {
            byte byteAt = string.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt == 92) {
                sb.append("\\\\");
            } else if (byteAt == 7) {
                sb.append("\\a");
            } else if (byteAt != 8) {
                if (byteAt == 9) {
                    sb.append("\\t");
                } else if (byteAt == 10) {
                    sb.append("\\n");
                } else if (byteAt == 11) {
                    sb.append("\\v");
                } else if (byteAt == 12) {
                    sb.append("\\f");
                } else if (byteAt != 13) {
                    // Java bytes are signed, so values 128 to 255 arrive as negatives and are
                    // caught by the below-32 test.
                    if (byteAt < 32 || byteAt > 126) {
                        // Non-printable bytes are written as three-digit octal escapes
                        sb.append('\\');
                        // Promotion to int sign-extends the byte, but the masks keep only its low
                        // eight bits: byte -1 gives the digits 3, 7, 7 (output \377), and byte 1
                        // gives \001.
                        sb.append((char) (((byteAt >>> 6) & 3) + 48));
                        sb.append((char) (((byteAt >>> 3) & 7) + 48));
                        sb.append((char) ((byteAt & 7) + 48));
                    } else {
                        sb.append((char) byteAt);
                    }
                } else {
                    sb.append("\\r");
                }
            } else {
                sb.append("\\b");
            }
        }
        return sb.toString();
    }

    public abstract int encodeUtf8(String input, byte[] out, int offset, int length);

    public abstract int partialIsValidUtf8(byte[] bytes, int index, int limit);
}
