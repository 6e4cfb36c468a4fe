/*
 * Handles the sign-in screen's Close button, sharing the activity's resultDelivered flag with the
 * code that delivers a sign-in result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import dev.musicplayer.music_mobile.LoginActivity;

/** The sign-in screen's Close: cancels unless a result was already given. */
public final class CloseClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A result already given, or an earlier click, leaves the activity untouched.
        if (activity.resultDelivered) {
            return;
        }
        // The flag is set before finishing, so a second click is ignored and the cancel is not
        // sent twice.
        activity.resultDelivered = true;
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
