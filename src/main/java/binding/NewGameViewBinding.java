/*
 * Holds the new game screen's views: the root, the level and start buttons, the back frame, the
 * player input and the title.
 */
package binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_new_game, as NewGameActivity looks them up.
 */
public final class NewGameViewBinding {
    public final LinearLayout root;
    /**
     * Opens the level picker; the chosen level is kept on the activity as its mode.
     */
    public final TextView btnLevel;
    public final FrameLayout btnNavBack;
    public final TextView btnStartGame;
    /**
     * Player names are read from this input, one per line, when start is pressed.
     */
    public final EditText inputPlayer;
    public final TextView toolbarTitle;

    public NewGameViewBinding(LinearLayout root, TextView btnLevel, FrameLayout btnNavBack, TextView btnStartGame,
                              EditText inputPlayer, TextView toolbarTitle) {
        this.root = root;
        this.btnLevel = btnLevel;
        this.btnNavBack = btnNavBack;
        this.btnStartGame = btnStartGame;
        this.inputPlayer = inputPlayer;
        this.toolbarTitle = toolbarTitle;
    }
}
