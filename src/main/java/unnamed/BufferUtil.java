/*
 * Helpers for reading from an okio Buffer. readLine takes one line when given the index of its
 * newline byte. select matches the buffer's leading bytes against an options trie stored in an int
 * array, walking the buffer's circular segment list directly rather than copying bytes. Two
 * constant tables are also kept: the lowercase hex digit bytes and, by digit count, the largest
 * decimal value.
 */
package unnamed;

import java.io.EOFException;

import kotlin.text.Charsets;

import okio.Buffer;
import okio.Segment;

public abstract class BufferUtil {
    /**
     * Sixteen ASCII bytes, so a nibble value from 0 to 15 indexes its lowercase hex character
     * directly.
     */
    public static final byte[] HEX_DIGITS;
    /**
     * Entry i, for i from 1 to 18, is the largest number with i decimal digits (entry 3 is 999);
     * entry 0 is -1 and entry 19 is Long.MAX_VALUE.
     */
    public static final long[] decimalMaxValues;

    static {
        HEX_DIGITS = "0123456789abcdef".getBytes(Charsets.UTF_8);
        decimalMaxValues = new long[]{-1L, 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L,
                9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L,
                9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};
    }

    /**
     * newline is the buffer index of a '\n' byte. Example: for bytes a b \r \n with newline 3,
     * byte 2 is '\r', so "ab" is read and two bytes are skipped. With newline 0 no byte is
     * checked, and an empty string is returned after the newline is skipped. readString throws
     * EOFException when the buffer holds fewer bytes than asked.
     */
    public static final String readLine(long newline, Buffer buffer) throws EOFException {
        if (newline > 0L) {
            long beforeNewline = newline - 1L;
            // a preceding '\r' is dropped together with the newline
            if (buffer.getByte(beforeNewline) == 13) {
                String line = buffer.readString(beforeNewline, Charsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(1L);
        return line;
    }

    // Walks the options trie over the buffer's segments and returns the matched option index,
    // -1 if none matches, or -2 when the buffer ran out and truncated input was requested.
    public static final int select(Buffer buffer, fo1 options, boolean selectTruncated) {
        Segment head = buffer.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            // Each trie node is a scanOrSelect word followed by a prefix index, which is -1 when
            // no option ends at that node. A negative word -n means n literal bytes follow, then
            // one next step. A positive word n means n candidate bytes follow, then n next steps
            // in the same order.
            int[] trie = options.g;
            Segment segment = head;
            int prefixIndex = -1;
            int triePos = 0;
            navigate:
            while (true) {
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                // Only the last prefix index that is not -1 is kept and returned on a mismatch, so
                // the longest option that is a prefix of the input wins.
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null segment means the data ran out exactly at the end of the previous step.
                // This node's prefix index has already been read before the loop stops.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // trieLimit is the index just past the literal bytes; for example,
                    // scanOrSelect -3 at triePos 10 gives 13.
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int byteValue = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        if (byteValue != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        // Segments form a circular list, so coming back to head means there is no
                        // more data.
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                if (!scanComplete) {
                                    // The data ended partway through a literal run, so the input
                                    // may be a truncated option; this leads to the -2 or
                                    // prefixIndex result below.
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        // None of the candidate bytes matched the current input byte.
                        if (triePos == selectLimit) {
                            return prefixIndex;
                        }
                        if (byteValue == trie[triePos]) {
                            // A next step sits scanOrSelect slots after its byte. With candidates
                            // 'a' and 'b' at triePos 4 and 5 and scanOrSelect 2, matching 'b'
                            // reads trie[7].
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is a finished option index. A negative step is the negated
                // trie position of the next node, so -12 continues at 12.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // An empty buffer has no head segment, so nothing can match.
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
