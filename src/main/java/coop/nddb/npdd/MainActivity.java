/*
 * Minimal activity that only performs the default AppCompat creation and sets no content view.
 */
package coop.nddb.npdd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
