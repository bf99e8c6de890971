/*
 * A 3x3 gesture grid. onTouchEvent maps each touch point to a cell with hitIndex. detectAndAddHit
 * and addCell append new cells to pattern and keep drawLookup in step, and the listener is told of
 * start, each added cell, the finished pattern and clears. onDraw draws every ring from drawLookup
 * and the connecting path from pattern, in the colour of the current display mode. Callers can
 * show a pattern with setPattern, and Animate replays it by making each draw request the next.
 * squareWidth and squareHeight come from onSizeChanged, and both the hit test and the drawing
 * depend on them.
 */
package com.selrelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：手指依次划过的点连成图案，抬起时交给 OnPatternListener。
 * 跨过中间未选的点时，中间点自动加入（与系统锁屏相同）。
 */
public class LockPatternView extends View {
    /** Time one cell takes in the Animate display mode. */
    private static final int MILLIS_PER_CELL_ANIMATED = 700;

    /** One of the nine points; instances are shared, so they can be compared with ==. */
    public static class Cell {
        /**
         * The nine cells are made once here, and of hands out only these, so the same point is
         * always the same object.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Any row or column outside 0..2 throws instead of returning a cell.
         */
        public static Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in 0..2");
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** Correct: drawn normally; Animate: replays the pattern set by setPattern; Wrong: drawn in red. */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * A cell can appear at most once, because drawLookup blocks repeats, so nine entries always
     * suffice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * drawLookup[row][column] is true while that cell is selected. In Animate it is true only for
     * the cells replayed so far.
     */
    private final boolean[][] drawLookup = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean tactileFeedbackEnabled = true;
    private boolean patternInProgress = false;
    /**
     * The last touch point; the open segment from the last cell runs to it while a drawing is in
     * progress.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;
    /**
     * elapsedRealtime when Animate was last set; onDraw measures the replay position from it.
     */
    private long animatingPeriodStart;
    /**
     * One third of the padded width (or height); set in onSizeChanged.
     */
    private float squareWidth;
    private float squareHeight;

    private int regularColor = Color.parseColor("#bbbbbb");
    private int correctColor = Color.parseColor("#3399ff");
    private int wrongColor = Color.parseColor("#ff3333");

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /** Shows a pattern; with DisplayMode.Animate it is replayed cell by cell. */
    public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
        this.pattern.clear();
        // The given list is copied, so later changes to it do not reach the view.
        this.pattern.addAll(pattern);
        clearDrawLookup();
        for (Cell cell : pattern) {
            drawLookup[cell.getRow()][cell.getColumn()] = true;
        }
        setDisplayMode(displayMode);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayMode == DisplayMode.Animate) {
            if (pattern.isEmpty()) {
                throw new IllegalStateException("you must have a pattern to animate if you want to set the display mode to animate");
            }
            // Setting Animate again restarts the replay from zero cells.
            animatingPeriodStart = SystemClock.elapsedRealtime();
        }
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /** The cells as digits row * 3 + column, e.g. "0124". */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        return sb.toString();
    }

    /** The reverse of patternToString. */
    public static List<Cell> stringToPattern(String string) {
        // Example: "048" gives (0,0), (1,1), (2,2). A null string gives an empty list. Any
        // character other than 0..8 yields a row or column outside 0..2, so Cell.of throws.
        List<Cell> result = new ArrayList<Cell>();
        if (string == null) {
            return result;
        }
        for (int i = 0; i < string.length(); i++) {
            int n = string.charAt(i) - '0';
            result.add(Cell.of(n / 3, n % 3));
        }
        return result;
    }

    private void resetPattern() {
        pattern.clear();
        clearDrawLookup();
        // Clearing also drops a Wrong or Animate mode, so the next drawing shows in the normal
        // colour.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearDrawLookup() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                drawLookup[i][j] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 280 dp. resolveSize keeps to any exact or maximum size from the parent, and
        // the smaller side wins so the grid stays square.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is removed first, so each cell is a third of the content area.
        squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerXForColumn(int column) {
        return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
    }

    private float centerYForRow(int row) {
        return getPaddingTop() + row * squareHeight + squareHeight / 2f;
    }

    /** Index of the row (or column) whose hit band, the middle 60% of its square, holds position; -1 if none. */
    private static int hitIndex(float position, float start, float square) {
        float hitSize = square * 0.6f;
        float offset = start + (square - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitStart = offset + square * i;
            if (position >= hitStart && position <= hitStart + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the cell under (x, y) if it is new, first adding a skipped cell lying between it and the last one. */
    private void detectAndAddHit(float x, float y) {
        int row = hitIndex(y, getPaddingTop(), squareHeight);
        int column = hitIndex(x, getPaddingLeft(), squareWidth);
        // A point outside every hit band, or on a cell already in the pattern, adds nothing.
        if (row < 0 || column < 0 || drawLookup[row][column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.getRow();
            int dColumn = column - last.getColumn();
            // True when each axis changes by 0 or 2, such as (0,0) to (0,2) or (0,0) to (2,2), so
            // one unselected cell lies exactly between. Moves such as (0,0) to (1,2) have no
            // middle cell and add only the touched one.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int middleRow = last.getRow() + dRow / 2;
                int middleColumn = last.getColumn() + dColumn / 2;
                // A middle cell that is already selected is not added again; the line simply
                // passes over it.
                if (!drawLookup[middleRow][middleColumn]) {
                    addCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCell(Cell.of(row, column));
        // Haptic feedback is given once per hit, after the middle cell (if any) and the touched
        // cell are added. The flags make it ignore both the view's and the system's haptic
        // settings.
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    private void addCell(Cell cell) {
        drawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        // The listener gets the live list, which later touches and clears will change.
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the events unconsumed while input is disabled.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every press starts from an empty grid in Correct mode, dropping any Wrong
                // pattern still on screen.
                resetPattern();
                detectAndAddHit(x, y);
                // A press between cells starts nothing and sends onPatternCleared. The pattern
                // then starts on the first cell hit during MOVE.
                patternInProgress = !pattern.isEmpty();
                if (onPatternListener != null) {
                    if (patternInProgress) {
                        onPatternListener.onPatternStart();
                    } else {
                        onPatternListener.onPatternCleared();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int before = pattern.size();
                detectAndAddHit(x, y);
                if (before == 0 && !pattern.isEmpty()) {
                    patternInProgress = true;
                    displayMode = DisplayMode.Correct;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting with no cells sends nothing. A finished pattern stays on screen until it
                // is cleared or a new press arrives.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(pattern);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the whole pattern and tells the listener it was
                // cleared.
                resetPattern();
                patternInProgress = false;
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                break;
            default:
                // Other actions are not consumed and do not move the open segment's end.
                return false;
        }
        // Saved for the open segment's end, which onDraw draws while the pattern is in progress.
        inProgressX = x;
        inProgressY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pattern.size();
        if (displayMode == DisplayMode.Animate) {
            // replay: after each MILLIS_PER_CELL_ANIMATED one more cell is shown, then it starts over
            long elapsed = SystemClock.elapsedRealtime() - animatingPeriodStart;
            // Example: 3 cells give a 2800 ms cycle. At 1500 ms, 1500 / 700 = 2 cells are shown.
            // All 3 show from 2100 to 2800 ms, and at 2900 ms the count is back to 0.
            count = (int) ((elapsed % ((count + 1) * MILLIS_PER_CELL_ANIMATED)) / MILLIS_PER_CELL_ANIMATED);
            clearDrawLookup();
            for (int i = 0; i < count; i++) {
                Cell cell = pattern.get(i);
                drawLookup[cell.getRow()][cell.getColumn()] = true;
            }
            // Requesting a redraw from onDraw keeps the replay running frame after frame for as
            // long as Animate is set.
            invalidate();
        }
        int activeColor = displayMode == DisplayMode.Wrong ? wrongColor : correctColor;
        // The radius is 35% of the smaller cell side, so each ring's diameter is 70% of it,
        // slightly wider than the 60% hit band.
        float radius = Math.min(squareWidth, squareHeight) * 0.35f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.08f);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                boolean on = drawLookup[i][j];
                float cx = centerXForColumn(j);
                float cy = centerYForRow(i);
                // The style is set for each cell because the filled dot before it switched the
                // paint to FILL.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(on ? activeColor : regularColor);
                canvas.drawCircle(cx, cy, radius, paint);
                if (on) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, radius / 3f, paint);
                }
            }
        }

        if (count > 0) {
            path.rewind();
            for (int i = 0; i < count; i++) {
                Cell cell = pattern.get(i);
                float cx = centerXForColumn(cell.getColumn());
                float cy = centerYForRow(cell.getRow());
                if (i == 0) {
                    path.moveTo(cx, cy);
                } else {
                    path.lineTo(cx, cy);
                }
            }
            // The open segment to the finger is drawn only while drawing, not during a replay.
            if (patternInProgress && displayMode != DisplayMode.Animate) {
                path.lineTo(inProgressX, inProgressY);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.2f);
            paint.setColor(activeColor);
            // The path is drawn at 160 of 255 alpha over the rings. Full alpha is restored after
            // it.
            paint.setAlpha(160);
            canvas.drawPath(path, paint);
            paint.setAlpha(255);
        }
    }
}
