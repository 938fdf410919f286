/*
 * Handles back navigation for three screens and a warning dialog. The constructor used fixes a
 * mode and a target, and onClick casts the target back to that type before calling its back or
 * dismiss action.
 */
package app.listener;

import android.view.View;

import app.dialog.WarningDialog;

import com.galvivo.truth_or_dare_indonesia.activity.AboutActivity;
import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 3 by constructor; mode 3, the dialog, falls to the default branch.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((AboutActivity) this.target).onBackPressed();
                return;
            }
            case 1: {
                ((LanguageActivity) this.target).onBackPressed();
                return;
            }
            case 2: {
                ((OtherAppsActivity) this.target).handleBackClick();
                return;
            }
            default: {
                ((WarningDialog) this.target).dismiss();
                return;
            }
        }
    }

    public ActivityClickListener(AboutActivity target) {
        this.mode = 0;
        this.target = target;
    }

    public ActivityClickListener(LanguageActivity target) {
        this.mode = 1;
        this.target = target;
    }

    public ActivityClickListener(OtherAppsActivity target) {
        this.mode = 2;
        this.target = target;
    }

    public ActivityClickListener(WarningDialog target) {
        this.mode = 3;
        this.target = target;
    }
}
