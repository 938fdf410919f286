/*
 * Lifecycle observer that sets an AutoClearedValue's value to null when the observed owner reaches
 * onDestroy.
 */
package com.galvivo.truth_or_dare_indonesia.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ValueClearingObserver implements DefaultLifecycleObserver {

    public final AutoClearedValue<Object> target;

    public ValueClearingObserver(AutoClearedValue<Object> target) {
        this.target = target;
    }

    /**
     * Only onDestroy is overridden; DefaultLifecycleObserver's other callbacks keep their empty
     * default bodies.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        target.value = null;
    }
}
