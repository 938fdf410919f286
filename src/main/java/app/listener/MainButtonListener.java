/*
 * Sends a main screen click to one of three actions, chosen by the mode given at construction. New
 * game opens its screen directly. Settings opens through a launcher so that a result comes back.
 * Play now spins the wheel only when the activity reports the game as ready; otherwise it sends
 * the user to set up a new game first.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.activity.SettingActivity;
import com.galvivo.truth_or_dare_indonesia.wheel.WheelView;

import java.util.Random;

/**
 * The main screen's buttons: 0 new game, 1 settings, 2 play now.
 */
public final class MainButtonListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int mode;

    public MainButtonListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity.startActivityLogged(activity, new Intent(activity, NewGameActivity.class));
                return;
            case 1:
                // settingLauncher is used instead of a plain start, so the main screen gets a
                // result callback when settings close.
                activity.settingLauncher.launch(new Intent(activity, SettingActivity.class));
                return;
            default:
                if (activity.isGameReady()) {
                    // WheelView's thread turns the wheel down over these ticks, then reports the pick
                    WheelView wheel = activity.viewMain.wheelView;
                    // nextInt(200) gives 0 to 199, so the count is 250 to 449 ticks; a draw of 57,
                    // for example, makes 307.
                    wheel.spinTicks = 250 + new Random().nextInt(200);
                    // The tick count is set before the flag that starts the turn.
                    wheel.spinning = true;
                } else {
                    MainActivity.startActivityLogged(activity, new Intent(activity, NewGameActivity.class));
                }
        }
    }
}
