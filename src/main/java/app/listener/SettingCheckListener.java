/*
 * Saves a settings switch as the user toggles it. Each instance is bound to one SettingActivity
 * and a type code fixed at construction, and onCheckedChanged maps that code to a preference key
 * and passes the new checked state to saveSetting.
 */
package app.listener;

import android.widget.CompoundButton;

import com.galvivo.truth_or_dare_indonesia.activity.SettingActivity;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which setting this listener saves
    public final int type;

    public final SettingActivity activity;

    public SettingCheckListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.activity = settingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Codes 0 to 2 pick skip_challenge, eliminate_player and dare_after_truth. Every other
        // value falls to truth_after_dare, including 3, a negative number or an out-of-range code;
        // for example, type 7 saves truth_after_dare.
        switch (this.type) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                settingActivity.saveSetting(isChecked, "skip_challenge");
                return;
            }
            case 1: {
                SettingActivity settingActivity = this.activity;
                settingActivity.saveSetting(isChecked, "eliminate_player");
                return;
            }
            case 2: {
                SettingActivity settingActivity = this.activity;
                settingActivity.saveSetting(isChecked, "dare_after_truth");
                return;
            }
            default: {
                SettingActivity settingActivity = this.activity;
                settingActivity.saveSetting(isChecked, "truth_after_dare");
                return;
            }
        }
    }
}
