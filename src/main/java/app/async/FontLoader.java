/*
 * Checks a font file on a background thread and reports on the main thread. The first four bytes
 * must match one of four accepted tags before Typeface.createFromFile runs. Success posts a
 * TaskRunnable carrying the listener and typeface. A read error, tag mismatch or runtime failure
 * posts an ActionRunnable with the listener and code -3.
 */
package app.async;

import android.graphics.Typeface;

import com.fongmi.android.tv.App;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FontLoader {
    public static void load(File file, Listener listener) {
        new Thread(() -> {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                // readInt reads the first four bytes big-endian. A file shorter than four bytes
                // throws EOFException, which is an IOException, and takes the failure path.
                int tag = in.readInt();
                if (tag != 0x00010000 && tag != 0x4F54544F && tag != 0x74727565 && tag != 0x74746366) throw new IOException("Not a font");
                App.post(new TaskRunnable(listener, Typeface.createFromFile(file), 0));
            } catch (IOException | RuntimeException e) {
                App.post(new ActionRunnable(listener, -3, 0));
            }
        }).start();
    }

    public interface Listener {
        void onLoaded(Typeface typeface);

        void onFailed(int reason);
    }
}
