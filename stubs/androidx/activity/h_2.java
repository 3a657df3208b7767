// Stand-in for the androidx.activity string helper that the code calls.
package androidx.activity;

public final class h_2 {
    public static String k(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
}
