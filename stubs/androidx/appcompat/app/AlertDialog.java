// Stand-in for appcompat's AlertDialog: builds the platform's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertParams P = new AlertParams();
        private final Context context;
        private int title;
        private int positive;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Takes no label, and create() always names the neutral button Copy; appcompat's Builder
         * takes the label as an argument.
         */
        public Builder setNeutralButton(DialogInterface.OnClickListener listener) {
            neutralListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(P.mMessage);
            dialog.setButton(BUTTON_POSITIVE, context.getText(positive), positiveListener);
            if (neutralListener != null) dialog.setButton(BUTTON_NEUTRAL, "Copy", neutralListener);
            return dialog;
        }
    }

    public static final class AlertParams {
        public CharSequence mMessage;
    }
}
