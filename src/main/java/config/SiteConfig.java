/*
 * Shared registry of Site objects by key. getSite never returns null: an unknown key gets a new,
 * stored, empty Site.
 */
package config;

import java.util.HashMap;
import java.util.Map;

import bean.Site;

public final class SiteConfig {
    public final Map<String, Site> sites = new HashMap<>();

    public Site getSite(String key) {
        // String.valueOf turns a null key into "null", so every lookup without a key shares one
        // Site.
        return sites.computeIfAbsent(String.valueOf(key), k -> new Site());
    }

    public static final class Holder {
        public static final SiteConfig INSTANCE = new SiteConfig();
    }
}
