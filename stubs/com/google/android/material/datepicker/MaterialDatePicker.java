// Stand-in for material's MaterialDatePicker: a calendar or a text field for one date, a mode toggle and a confirm button.
package com.google.android.material.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.support.MultiClickListener;

public class MaterialDatePicker extends Dialog {
    public final DateSelector selector = new DateSelector();
    public final CalendarView calendar;
    public final EditText text;
    public final CheckedTextView S0;
    public final Button U0;
    public int H0;

    public MaterialDatePicker(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        S0 = new CheckedTextView(context);
        S0.setOnClickListener(new MultiClickListener(this, 11));
        calendar = new CalendarView(context);
        text = new EditText(context);
        U0 = new Button(context);
        U0.setText("OK");
        layout.addView(S0);
        layout.addView(calendar);
        layout.addView(text);
        layout.addView(U0);
        setContentView(layout);
        x0(S0);
        v0();
    }

    public DateSelector r0() {
        return selector;
    }

    public void x0(CheckedTextView toggle) {
        toggle.setText(H0 == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    public void v0() {
        calendar.setVisibility(H0 == 0 ? 0 : 8);
        text.setVisibility(H0 == 1 ? 0 : 8);
    }

    public static final class DateSelector {
        public Long selection;

        public boolean h() {
            return selection != null;
        }
    }
}
