package model;

/**
 * One name to put on the wheel. WheelView assigns its colour.
 */
public final class WheelItem {
    public final String text;
    public int color;

    public WheelItem(String text) {
        this.text = text;
    }
}
