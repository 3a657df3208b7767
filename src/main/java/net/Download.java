/*
 * Downloads a URL to a file on a new thread. Progress, success or the error message is reported to
 * a Callback through App.post.
 */
package net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import com.fongmi.android.tv.App;

public final class Download {
    private final String url;
    private final File file;
    private final Callback callback;

    public Download(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void start() {
        new Thread(this::run).start();
    }

    private void run() {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Can be -1 when the server sends no length, which keeps percent at 0.
            long length = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // done grows only after each write, so percent adds read itself. For example,
                // length 16384 with a first read of 8192 gives (0+8192)*100/16384 = 50.
                for (int read; (read = in.read(buffer)) != -1; done += read) {
                    out.write(buffer, 0, read);
                    int percent = length > 0 ? (int) ((done + read) * 100 / length) : 0;
                    App.post(() -> callback.progress(percent));
                }
            }
            App.post(() -> callback.success(file));
        } catch (Exception e) {
            // Any exception, from connecting through writing, ends in error with its message.
            App.post(() -> callback.error(e.getMessage()));
        }
    }

    public interface Callback {
        void progress(int percent);

        void success(File file);

        void error(String message);
    }
}
