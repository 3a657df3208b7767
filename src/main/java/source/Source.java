/*
 * Returns a result's selected URL and throws "No playable URL" when it is empty. Holder provides
 * one shared instance, created when Holder is first used.
 */
package source;

import bean.Result;

public final class Source {
    public String fetch(Result result) throws Exception {
        String url = result.getUrl().selectedUrl();
        if (url.isEmpty()) throw new Exception("No playable URL");
        return url;
    }

    public static final class Holder {
        public static final Source INSTANCE = new Source();
    }
}
