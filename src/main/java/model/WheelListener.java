package model;

/**
 * Told of the slice under the pointer when the wheel stops, on the wheel's own thread.
 */
public interface WheelListener {
    void onSpinFinished(String text, PieSlice slice);
}
