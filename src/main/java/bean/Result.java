/*
 * Pairs an episode Url list, initially empty, with a separately set resolved URL.
 */
package bean;

public final class Result {
    public Url url = new Url();
    public String resolvedUrl;

    public Url getUrl() {
        return url;
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }
}
