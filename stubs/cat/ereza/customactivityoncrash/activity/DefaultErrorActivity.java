// Stand-in for CustomActivityOnCrash's error screen: a button that shows the error details.
package cat.ereza.customactivityoncrash.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.ui.support.MultiClickListener;

public class DefaultErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button details = new Button(this);
        details.setText("Error details");
        details.setOnClickListener(new MultiClickListener(this, 3));
        setContentView(details);
    }
}
