/*
 * Broadcast receiver that registers itself for headset plug broadcasts when constructed and
 * reports each change to its listener as a HEADSET or SPEAKER route.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.async.TaskRunnable;

public final class AudioRouteWatcher extends BroadcastReceiver {
    public final Listener listener;

    public AudioRouteWatcher(Context context, Listener listener) {
        this.listener = listener;
        // Registration happens in the constructor, so creating the object is enough to start
        // receiving; the context keeps delivering until the receiver is unregistered.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A state extra of 1 maps to HEADSET; a missing extra defaults to 0, and it and any other
        // value map to SPEAKER. The runnable runs inline on the receiver's thread rather than
        // being posted.
        new TaskRunnable(listener, intent.getIntExtra("state", 0) == 1 ? Route.HEADSET : Route.SPEAKER, 4).run();
    }

    public enum Route {
        SPEAKER, HEADSET
    }

    public interface Listener {
        void onRouteChanged(Route route);
    }
}
