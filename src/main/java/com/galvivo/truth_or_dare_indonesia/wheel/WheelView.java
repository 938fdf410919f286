/*
 * Draws and animates a spinning wheel of text slices on a SurfaceView and picks the slice under
 * the pointer. setItemList turns items into coloured, shuffled slices. surfaceCreated starts a
 * thread whose loop, while spinning is set, advances the angle roughly every 15 ms with a step
 * that shrinks as spinTicks counts down. When spinTicks reaches zero it finds the slice under the
 * pointer, notifies the listener and may eliminate that slice. Every frame goes through drawFrame,
 * which paints background, wheel and pointer in that order; their canvas translations add up, so
 * the order matters.
 */
package com.galvivo.truth_or_dare_indonesia.wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import com.galvivo.truth_or_dare_indonesia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import model.PieSlice;
import model.WheelItem;
import model.WheelListener;

public final class WheelView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Slices in drawing order; eliminated slices stay in the list but are skipped when drawing and
     * when looking up a winner.
     */
    public final List<PieSlice> items = new ArrayList<>();

    /**
     * Loop period in milliseconds; it also scales the rotation added per tick.
     */
    public static final int FRAME_TIME_MS_LOGIC = 15;

    /**
     * Sixteen palette colours, shuffled once per view; items cycle through them by index.
     */
    public final int[] colors;

    public int textSize;
    public int wheelSize;
    public int viewWidth;
    public int viewHeight;
    /**
     * Ticks left in a spin. Each tick adds spinTicks/1000*15 degrees, so starting from 1000 the
     * first step is 15° and the whole spin turns 7507.5°.
     */
    public int spinTicks;
    public int activeCount;

    /**
     * Rotation offset in degrees; it grows without wrapping and is reduced modulo 360 only in the
     * winner lookup.
     */
    public float angle;
    public float radius;
    /**
     * 360 divided by the number of active slices, e.g. 8 active slices give 45°.
     */
    public float sweepAngle;
    public float drawAngle;

    public RectF wheelBounds;
    public Paint fillPaint;
    public Paint textPaint;

    public Bitmap backgroundBitmap;
    public Bitmap pointerBitmap;
    public Canvas canvas;

    public SurfaceHolder surfaceHolder;

    /**
     * Volatile because the render thread reads these flags while surface callbacks and other
     * callers write them.
     */
    public volatile boolean running;
    public volatile boolean spinning;
    public boolean eliminate;

    public WheelListener wheelListener;

    /**
     * attrs must be non-null, so the view is expected to be built through layout inflation.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        int[] sourceColors = new int[] {
                ContextCompat.getColor(getContext(), R.color.color1),
                ContextCompat.getColor(getContext(), R.color.color2),
                ContextCompat.getColor(getContext(), R.color.color3),
                ContextCompat.getColor(getContext(), R.color.color4),
                ContextCompat.getColor(getContext(), R.color.color5),
                ContextCompat.getColor(getContext(), R.color.color6),
                ContextCompat.getColor(getContext(), R.color.color7),
                ContextCompat.getColor(getContext(), R.color.color8),
                ContextCompat.getColor(getContext(), R.color.color9),
                ContextCompat.getColor(getContext(), R.color.color10),
                ContextCompat.getColor(getContext(), R.color.color11),
                ContextCompat.getColor(getContext(), R.color.color12),
                ContextCompat.getColor(getContext(), R.color.color13),
                ContextCompat.getColor(getContext(), R.color.color14),
                ContextCompat.getColor(getContext(), R.color.color15),
                ContextCompat.getColor(getContext(), R.color.color16)
        };

        // Shuffle the palette in place (Fisher-Yates)
        // The loop stops at 1 because index 0 has nothing left to swap with. j falls in 0..i.
        for (int i = sourceColors.length - 1; i >= 1; i--) {
            int j = Random.Default.nextInt(i + 1);

            int tmp = sourceColors[i];
            sourceColors[i] = sourceColors[j];
            sourceColors[j] = tmp;
        }
        colors = sourceColors;

        // The surface sits above the window with a transparent pixel format, so areas outside the
        // wheel show the layout behind it.
        setZOrderOnTop(true);
        backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wheel_background);
        pointerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wheel_pointer);
        setFocusable(true);
        setFocusableInTouchMode(true);
        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);

        // 10dp converted to pixels
        textSize = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        textPaint.setTextSize(textSize);
    }

    public final void setWheelListener(WheelListener wheelListener) {
        Intrinsics.checkNotNullParameter(wheelListener, "wheelListener");
        this.wheelListener = wheelListener;
    }

    public final void setEliminate(boolean eliminate) {
        this.eliminate = eliminate;
    }

    /**
     * An empty list is ignored and the previous slices are kept. Colours are assigned by index
     * modulo 16 and written back into the caller's items, so the 17th item reuses the first
     * colour.
     */
    public final void setItemList(List<WheelItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();

        int i = 0;
        for (WheelItem wheelItem : items) {
            wheelItem.color = colors[i++ % colors.length];
        }

        for (WheelItem wheelItem : items) {
            this.items.add(new PieSlice(wheelItem.color, wheelItem.text));
        }

        recalculateSweep();
        // The shuffle comes after the sweep is computed, because the sweep depends only on the
        // count; the wheel order differs from the input order.
        Collections.shuffle(this.items);
        drawFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // running must be true before the thread starts, or its loop would exit at once.
        running = true;
        new Thread(this).start();
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The loop stops after its current tick; the thread is not joined.
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            long timeLogicStarted = System.currentTimeMillis();

            if (spinning) {
                if (spinTicks <= 0) {
                    spinning = false;

                    // The pointer sits at 270 degrees; find the slice under it
                    double winningAngle = (270 - angle) % 360;
                    if (winningAngle < 0) {
                        winningAngle += 360;
                    }
                    int winnerIndex = (int) Math.floor(winningAngle / sweepAngle);

                    // The index counts only active slices because drawWheel lays them out back to
                    // back from angle, skipping eliminated ones.
                    List<PieSlice> activePieSliceList = new ArrayList<>();
                    for (PieSlice pieSlice : items) {
                        if (!pieSlice.eliminated) {
                            activePieSliceList.add(pieSlice);
                        }
                    }
                    PieSlice winner = activePieSliceList.get(winnerIndex);
                    // The callback runs on this render thread, before any elimination, so the
                    // listener still sees the winner as active.
                    if (wheelListener != null) {
                        wheelListener.onSpinFinished(winner.text, winner);
                    }
                    if (eliminate) {
                        winner.eliminated = true;
                        recalculateSweep();
                    }
                } else {
                    // Rotation speed decreases as the remaining ticks run out
                    angle += (((float) spinTicks) / 1000 * FRAME_TIME_MS_LOGIC);
                    spinTicks--;
                    drawFrame();
                }
            }

            long timeLogicEnded = System.currentTimeMillis();
            // Sleeps only for what is left of the 15 ms period; a tick that overran moves straight
            // to the next one.
            if ((timeLogicEnded - timeLogicStarted) < FRAME_TIME_MS_LOGIC) {
                try {
                    Thread.sleep(FRAME_TIME_MS_LOGIC - (timeLogicEnded - timeLogicStarted));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from both the UI thread and the render thread. A failure while drawing, such as a
     * null canvas before the surface exists, is swallowed and the frame is skipped.
     */
    public final void drawFrame() {
        try {
            canvas = surfaceHolder.lockCanvas();
            drawBackground(canvas);
            drawWheel(canvas);
            drawPointer(canvas);
        } catch (Exception ignored) {

        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Adding half of wheelSize to drawBackground's offset moves the origin to the wheel centre.
     * Each active slice starts at angle plus the sweeps drawn before it.
     */
    public final void drawWheel(Canvas canvas) {
        canvas.translate(wheelSize / 2f, wheelSize / 2f);
        drawAngle = 0;

        for (PieSlice pieSlice : items) {
            if (pieSlice.eliminated) {
                continue;
            }

            fillPaint.setColor(pieSlice.color);
            canvas.drawArc(wheelBounds, angle + drawAngle, sweepAngle, true, fillPaint);

            // Text runs from the centre along the middle of the slice
            Path path = new Path();
            // A line from the centre to the rim along the slice's middle angle, used as the text
            // baseline.
            path.lineTo(radius * (float) Math.cos(Math.PI * ((angle + drawAngle) + sweepAngle / 2) / 180), radius * (float) Math.sin(Math.PI * ((angle + drawAngle) + sweepAngle / 2) / 180));
            String text = pieSlice.text;
            // Text longer than 10 characters is cut to 10, trimmed and given an ellipsis.
            if (text.length() > 10) {
                text = text.substring(0, 10);
                text = StringsKt.trim(text).toString() + "…";
            }
            text = text.toUpperCase(Locale.ROOT);
            // The text starts about 0.53 radius out from the centre, and the half-textSize offset
            // centres it on the line.
            canvas.drawTextOnPath(text, path, radius * 2 / 3.75f, ((float) textSize) / 2, textPaint);

            drawAngle += sweepAngle;
        }
    }

    public final void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.argb(0, 255, 255, 255));

        // Moves the origin to the top-left of the wheel square centred in the view; the square
        // measure usually makes this offset zero.
        canvas.translate((viewWidth - wheelSize) / 2f, (viewHeight - wheelSize) / 2f);
        Matrix matrix = new Matrix();
        matrix.postScale(((float) wheelSize / backgroundBitmap.getWidth()), ((float) wheelSize / backgroundBitmap.getHeight()));
        canvas.drawBitmap(backgroundBitmap, matrix, null);
    }

    /**
     * The pointer bitmap is centred on the current origin, which after the earlier translations is
     * the wheel centre.
     */
    public final void drawPointer(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-pointerBitmap.getWidth() / 2f, -pointerBitmap.getHeight() / 2f);
        canvas.drawBitmap(pointerBitmap, matrix, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        // The height is set to the width, keeping the view square.
        int desiredHeight = (int) (desiredWidth * 1.0d);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        wheelSize = (Math.min(w, h));

        // The radius is two fifths of wheelSize, leaving a margin, e.g. 1000 px gives 400; the
        // bounds are centred on the origin that drawWheel sets.
        radius = wheelSize * 2f / 5;

        wheelBounds = new RectF(-radius, -radius, radius, radius);
    }

    /**
     * Also redraws, so setItemList draws twice: once here and once at its end.
     */
    public final void recalculateSweep() {
        activeCount = getPiePoolTotal();
        sweepAngle = 360f / activeCount;
        drawFrame();
    }

    /**
     * Also stores the count in activeCount as a side effect.
     */
    public final int getPiePoolTotal() {
        activeCount = 0;
        for (PieSlice pieSlice : items) {
            if (!pieSlice.eliminated) {
                activeCount++;
            }
        }
        return activeCount;
    }
}
