/*
 * Shows short toast text using the application instance as context.
 */
package notice;

import android.widget.Toast;

import com.fongmi.android.tv.App;

public final class Notify {
    public static void show(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
