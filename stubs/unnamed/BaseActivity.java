/*
 * Stand-in for the Flutter activity (the host program, not served): on create it hands the
 * application's messenger to configure, where the activity registers its channels.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configure(AppContainer.from(this).component.messenger);
    }

    public void configure(BinaryMessenger messenger) {
    }
}
