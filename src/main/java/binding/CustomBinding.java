/*
 * Groups the custom questions screen's root, save button, question and challenge inputs, and
 * toolbar binding into final fields.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_custom, as CustomActivity looks them up.
 */
public final class CustomBinding {
    public final LinearLayout root;
    public final TextView btnSave;
    public final EditText inputChallenge;
    public final EditText inputQuestion;
    public final ToolbarBinding toolbar;

    /**
     * The challenge input is passed before the question input, so swapping the two arguments would
     * not be caught by the types.
     */
    public CustomBinding(LinearLayout root, TextView btnSave, EditText inputChallenge, EditText inputQuestion,
                         ToolbarBinding toolbar) {
        this.root = root;
        this.btnSave = btnSave;
        this.inputChallenge = inputChallenge;
        this.inputQuestion = inputQuestion;
        this.toolbar = toolbar;
    }
}
