/*
 * Wraps an InputConnection so that content committed by an input method goes first to a listener.
 * Only when the listener declines does the call fall through to the wrapped connection.
 */
package inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitContentListener delegate;

    public ContentCommitConnection(InputConnection inputConnection, CommitContentListener listener) {
        super(inputConnection, false);
        this.delegate = listener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // On API 25 and up, a non-null content info is wrapped before it reaches the listener.
        // Otherwise the listener receives null.
        if (((ListenerAdapter) this.delegate).commitContent(inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new InputContentInfoWrapper(new InputContentInfoWrapper.Impl(inputContentInfo)) : null, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
