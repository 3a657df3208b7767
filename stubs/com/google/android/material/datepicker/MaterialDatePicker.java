// Stand-in for material's MaterialDatePicker: a calendar or a text field for one date, a mode toggle and a confirm button.
package com.google.android.material.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import app.ui.support.MultiClickListener;

public class MaterialDatePicker extends Dialog implements TextWatcher {
    public final DateSelector selector = new DateSelector();
    public final CalendarView calendar;
    public final EditText text;
    public final CheckedTextView headerToggleButton;
    public final Button confirmButton;
    public int inputMode;

    public MaterialDatePicker(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        headerToggleButton = new CheckedTextView(context);
        headerToggleButton.setOnClickListener(new MultiClickListener(this, 11));
        calendar = new CalendarView(context);
        calendar.setOnDateChangeListener((view, year, month, day) -> select(LocalDate.of(year, month + 1, day)));
        text = new EditText(context);
        text.setHint("YYYY-MM-DD");
        text.addTextChangedListener(this);
        confirmButton = new Button(context);
        confirmButton.setEnabled(selector.isSelectionComplete());
        confirmButton.setText("OK");
        layout.addView(headerToggleButton);
        layout.addView(calendar);
        layout.addView(text);
        layout.addView(confirmButton);
        setContentView(layout);
        updateToggleContentDescription(headerToggleButton);
        startPickerFragment();
    }

    private void select(LocalDate date) {
        selector.selection = date == null ? null : date.toEpochDay() * 86400000L;
        confirmButton.setEnabled(selector.isSelectionComplete());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Accepts only the ISO form, such as 1970-01-02; material's text field follows the
            // locale's date format.
            select(LocalDate.parse(s));
        } catch (DateTimeParseException e) {
            select(null);
        }
    }

    public DateSelector getDateSelector() {
        return selector;
    }

    public void updateToggleContentDescription(CheckedTextView toggle) {
        // Sets the toggle's visible text, where material sets only its content description.
        toggle.setText(inputMode == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    public void startPickerFragment() {
        // Shows one of two views built once; material swaps in a new calendar or text-input
        // fragment.
        calendar.setVisibility(inputMode == 0 ? 0 : 8);
        text.setVisibility(inputMode == 1 ? 0 : 8);
    }

    public static final class DateSelector {
        public Long selection;

        public boolean isSelectionComplete() {
            return selection != null;
        }
    }
}
