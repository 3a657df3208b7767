// Stand-in for the argument check helper.
package com.bumptech.glide;

public final class e_2 {
    public static void G(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
