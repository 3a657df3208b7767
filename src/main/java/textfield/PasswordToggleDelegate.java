/*
 * Masks an edit text's input and adds a button whose label shows whether masking is on.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import app.ui.support.ActionClickListener;

public final class PasswordToggleDelegate {
    public final EditText editText;
    public final Button endIcon;

    public PasswordToggleDelegate(EditText editText) {
        this.editText = editText;
        // Masking is set before refreshIconState, so the button first reads Show.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        endIcon = new Button(editText.getContext());
        endIcon.setOnClickListener(new ActionClickListener(this, 14));
        refreshIconState();
    }

    public void refreshIconState() {
        // Any other transformation, none included, gives Hide.
        endIcon.setText(editText.getTransformationMethod() instanceof PasswordTransformationMethod ? "Show" : "Hide");
    }
}
