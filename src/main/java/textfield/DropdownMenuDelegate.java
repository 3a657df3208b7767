/*
 * Adds a Menu button to an autocomplete field and offers toggleDropdown to open or close its
 * suggestion popup.
 */
package textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Button;

import app.ui.support.MultiClickListener;

public final class DropdownMenuDelegate {
    public final AutoCompleteTextView editText;
    public final Button endIcon;

    public DropdownMenuDelegate(AutoCompleteTextView editText) {
        this.editText = editText;
        endIcon = new Button(editText.getContext());
        endIcon.setText("Menu");
        endIcon.setOnClickListener(new MultiClickListener(this, 12));
    }

    public void toggleDropdown() {
        // Checks the current state, so each call flips it: an open popup closes and a closed one
        // opens.
        if (editText.isPopupShowing()) editText.dismissDropDown();
        else editText.showDropDown();
    }
}
