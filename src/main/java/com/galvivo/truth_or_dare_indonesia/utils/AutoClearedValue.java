/*
 * Holds a value tied to a fragment and hooks that holder into the fragment's view lifecycle. The
 * constructor adds an observer to the fragment's own lifecycle; when the fragment reaches
 * onCreate, that observer starts watching the view-lifecycle-owner LiveData, passing this holder
 * to an AutoClearedValueObserver.
 */
package com.galvivo.truth_or_dare_indonesia.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import observer.AutoClearedValueObserver;

public final class AutoClearedValue<T> {

    /**
     * Publicly writable; stays null until assigned, and ValueClearingObserver sets it back to
     * null.
     */
    public T value;

    public final Fragment fragment;

    public AutoClearedValue(Fragment fragment) {
        this.fragment = fragment;
        // Registering here, in the constructor, means the LiveData is observed from onCreate,
        // which precedes the fragment's view creation.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Watch the fragment's view lifecycle so the value can be cleared with the view
                fragment.getViewLifecycleOwnerLiveData().observe(fragment, new AutoClearedValueObserver(AutoClearedValue.this));
            }
        });
    }
}
