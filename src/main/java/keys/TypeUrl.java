/*
 * Wraps one type URL string in its own type.
 */
package keys;

public final class TypeUrl {
    public final String url;

    public TypeUrl(String url) {
        this.url = url;
    }
}
