package observer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galvivo.truth_or_dare_indonesia.utils.AutoClearedValue;
import com.galvivo.truth_or_dare_indonesia.utils.ValueClearingObserver;

/**
 * On each new view lifecycle owner, adds a ValueClearingObserver, so the value is cleared when that
 * view is destroyed.
 */
public final class AutoClearedValueObserver implements Observer<LifecycleOwner> {
    public final AutoClearedValue<Object> value;

    @SuppressWarnings("unchecked")
    public AutoClearedValueObserver(AutoClearedValue<?> value) {
        this.value = (AutoClearedValue<Object>) value;
    }

    @Override
    public void onChanged(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new ValueClearingObserver(value));
        }
    }
}
