/*
 * Adds a Clear button for an edit text that is shown only while the text is non-empty.
 */
package textfield;

import android.widget.Button;
import android.widget.EditText;

import app.ui.support.MultiClickListener;

public final class ClearTextDelegate {
    public final EditText editText;
    public final Button endIcon;

    public ClearTextDelegate(EditText editText) {
        this.editText = editText;
        endIcon = new Button(editText.getContext());
        endIcon.setText("Clear");
        endIcon.setOnClickListener(new MultiClickListener(this, 13));
        refreshIconState();
    }

    public void refreshIconState() {
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty field hides the button and frees its
        // space.
        endIcon.setVisibility(editText.length() > 0 ? 0 : 8);
    }
}
