package util;

public final class Urls {
    public static String fix(String url) {
        return url.startsWith("/") ? "file://" + url : url;
    }
}
