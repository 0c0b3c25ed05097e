/*
 * TextToken subtype with no members of its own; its constructor passes the string and int straight
 * to TextToken.
 */
package unnamed;

public final class TextStyleToken extends TextToken {
    public TextStyleToken(String str, int i) {
        super(str, i);
    }
}
