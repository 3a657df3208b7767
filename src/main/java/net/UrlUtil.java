package net;

import android.net.Uri;

public final class UrlUtil {
    public static String convert(String text) {
        String url = text.trim();
        return Uri.parse(url).getScheme() == null ? "http://" + url : url;
    }
}
