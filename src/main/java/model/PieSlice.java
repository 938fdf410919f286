package model;

/**
 * One slice of the wheel. An eliminated slice is no longer drawn or picked.
 */
public final class PieSlice {
    public final int color;
    public final String text;
    public boolean eliminated;

    public PieSlice(int color, String text) {
        this.color = color;
        this.text = text;
    }
}
