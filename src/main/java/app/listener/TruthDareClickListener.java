/*
 * Handles the truth, dare and back buttons of the truth-or-dare screen. Each instance holds the
 * activity and a type code. onClick reads the activity's truthOpened, dareOpened, truthAfterDare
 * and dareAfterTruth flags to decide whether to reveal a truth or dare or to refuse with a warning
 * dialog. Any code other than 0 or 1 goes back.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;

import app.dialog.WarningDialog;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class TruthDareClickListener implements View.OnClickListener {

    // Selects which button action this listener performs
    public final int type;

    public final TruthDareActivity activity;

    public TruthDareClickListener(TruthDareActivity truthDareActivity, int type) {
        this.type = type;
        this.activity = truthDareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TruthDareActivity truthDareActivity = this.activity;
                // Once a dare has been opened, truth is refused unless truthAfterDare is set. The
                // warning appears only if truth was not opened too.
                if (truthDareActivity.dareOpened && !truthDareActivity.truthAfterDare) {
                    // Example: with a dare opened, truthAfterDare false and truth not yet opened,
                    // the user gets the warning and an analytics event. If truth was opened as
                    // well, the tap is ignored and showTruth is not called.
                    if (!truthDareActivity.truthOpened) {
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_no_truth_after_dare", new Bundle());
                        // The dialog's fields are set one by one before show, and each string is
                        // looked up from the activity's resources at tap time.
                        WarningDialog warnDialog = new WarningDialog();
                        warnDialog.type = "warning";
                        warnDialog.title = truthDareActivity.getString(R.string.msg_not_allowed);
                        warnDialog.message = truthDareActivity.getString(R.string.msg_tod_rule_setting_1);
                        warnDialog.buttonText = truthDareActivity.getString(R.string.ok);
                        warnDialog.show(truthDareActivity);
                        return;
                    }
                    // Both cards are already open, so no dialog is shown again.
                    return;
                }
                // Reached when no dare is open or truthAfterDare lifts the block.
                truthDareActivity.showTruth();
                return;
            }
            case 1: {
                TruthDareActivity truthDareActivity = this.activity;
                // This mirrors the truth case, but here dareAfterTruth is the flag that lifts the
                // block, not truthAfterDare.
                if (truthDareActivity.truthOpened && !truthDareActivity.dareAfterTruth) {
                    // Example: with truth opened, dareAfterTruth false and no dare opened, the
                    // warning uses msg_tod_rule_setting_2. With both already opened, the tap does
                    // nothing.
                    if (!truthDareActivity.dareOpened) {
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_no_dare_after_truth", new Bundle());
                        WarningDialog warnDialog = new WarningDialog();
                        warnDialog.type = "warning";
                        warnDialog.title = truthDareActivity.getString(R.string.msg_not_allowed);
                        warnDialog.message = truthDareActivity.getString(R.string.msg_tod_rule_setting_2);
                        warnDialog.buttonText = truthDareActivity.getString(R.string.ok);
                        warnDialog.show(truthDareActivity);
                        return;
                    }
                    return;
                }
                // Reached when no truth is open or dareAfterTruth lifts the block.
                truthDareActivity.showDare();
                return;
            }
            default: {
                TruthDareActivity truthDareActivity = this.activity;
                truthDareActivity.onBackPressed();
                return;
            }
        }
    }
}
