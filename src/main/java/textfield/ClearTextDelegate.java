package textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.ui.support.MultiClickListener;

public final class ClearTextDelegate implements TextWatcher {
    public final EditText editText;
    public final Button endIcon;

    public ClearTextDelegate(EditText editText) {
        this.editText = editText;
        endIcon = new Button(editText.getContext());
        endIcon.setText("Clear");
        endIcon.setOnClickListener(new MultiClickListener(this, 13));
        editText.addTextChangedListener(this);
        refreshIconState();
    }

    public void refreshIconState() {
        endIcon.setVisibility(editText.length() > 0 ? 0 : 8);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshIconState();
    }
}
