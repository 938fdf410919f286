/*
 * Holds the truth or dare screen's views in final fields: the root, the player name, the truth and
 * dare buttons with their texts, and the continue button.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of activity_truth_dare, as TruthDareActivity looks them up.
 */
public final class TruthDareBinding {
    public final FrameLayout root;
    public final TextView btnContinue;
    public final FrameLayout btnDare;
    public final FrameLayout btnTruth;
    public final TextView playerName;
    public final TextView textDare;
    public final TextView textTruth;

    /**
     * Parameter order: continue button, dare button, truth button, player name, dare text, then
     * truth text.
     */
    public TruthDareBinding(FrameLayout root, TextView btnContinue, FrameLayout btnDare, FrameLayout btnTruth,
                            TextView playerName, TextView textDare, TextView textTruth) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.btnDare = btnDare;
        this.btnTruth = btnTruth;
        this.playerName = playerName;
        this.textDare = textDare;
        this.textTruth = textTruth;
    }
}
