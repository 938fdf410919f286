/*
 * Parses the questions JSON into a map of maps of string lists on an IO coroutine, then hands it
 * to the activity on the UI thread. The start button is turned off before the load begins. It is
 * turned back on in the same UI-thread step that stores the data.
 */
package app.listener;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads the question data (res/raw/questions, in the activity's language) off the main thread;
 * start stays disabled until it is there.
 */
public final class NewGameDelayedTask implements Runnable {

    public final NewGameActivity activity;
    public final int mode;

    public NewGameDelayedTask(NewGameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.setStartEnabled(false);
        BuildersKt.launch(activity.coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            Map<String, Map<String, List<String>>> data = loadData();
            // The activity's field and views are written only from the UI thread, not from the IO
            // thread that parsed the data.
            activity.runOnUiThread(() -> {
                activity.data = data;
                activity.setStartEnabled(true);
            });
            return Unit.INSTANCE;
        });
    }

    public Map<String, Map<String, List<String>>> loadData() {
        try (Reader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.questions),
                StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds maps
            // and lists of strings rather than untyped values.
            return new Gson().fromJson(reader, new TypeToken<Map<String, Map<String, List<String>>>>() { }.getType());
        } catch (java.io.IOException e) {
            // An IOException is wrapped in an unchecked exception, because the coroutine block
            // cannot declare it.
            throw new IllegalStateException(e);
        }
    }
}
