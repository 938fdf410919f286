package app.listener;

import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;

/**
 * Delayed work of the main screen: 0 ends the back-press window, 1 starts the play-now pulse when
 * the game is ready.
 */
public final class MainDelayedTask implements Runnable {

    public final MainActivity activity;
    public final int mode;

    public MainDelayedTask(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.backPressedOnce = false;
        } else if (activity.isGameReady()) {
            activity.startPlayNowAnimation();
        }
    }
}
