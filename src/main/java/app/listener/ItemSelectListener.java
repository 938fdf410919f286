package app.listener;

import android.content.Intent;

import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;

import model.PieSlice;
import model.WheelListener;

/**
 * The wheel's pick arrives on the wheel's own thread; the game screen for that player is opened on
 * the UI thread.
 */
public final class ItemSelectListener implements WheelListener {

    public final MainActivity activity;

    public ItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpinFinished(String text, PieSlice slice) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, TruthDareActivity.class);
            intent.putExtra("player_name", text);
            activity.playNowLauncher.launch(intent);
        });
    }
}
