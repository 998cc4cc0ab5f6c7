/*
 * Touch events build the pattern in mPattern: a down clears any old pattern, down and move add
 * each newly hit cell, and up reports the result, while onDraw paints the joining lines and the
 * nine dots. Per gesture the listener hears onPatternCleared if an old pattern existed,
 * onPatternStart on the first hit cell, onPatternCellAdded for every cell, then onPatternDetected
 * on up only if a cell was hit. mInProgress and the last touch point are shared between the touch
 * code and onDraw.
 */
package com.dorvavo.projecttemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. The view is split into a 3x3 grid; a touch hits a cell when it lies within
 * HIT_FACTOR of half the smaller cell side from that cell's centre. Cells are numbered 1-9 row by
 * row, and the pattern string is their numbers in drawing order. The listener gets the view's own
 * cell list, so clearing that list in a callback resets the view.
 */
public class MaterialLockView extends View {

    /**
     * For a 300-pixel square view, cells are 100 pixels and the hit radius is 0.6 * 100 / 2 = 30
     * pixels.
     */
    private static final float HIT_FACTOR = 0.6f;
    /**
     * Dot radius is this times the smaller side over 6, so 10 pixels in a 300-pixel view.
     */
    private static final float DOT_FACTOR = 0.2f;

    private final ArrayList<Cell> mPattern = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the no-op base class so the touch code can call it without null checks.
     */
    private OnPatternListener mListener = new OnPatternListener();
    /**
     * True from the first cell hit in the current gesture until up or cancel; drives the trailing
     * line and whether up reports.
     */
    private boolean mInProgress;
    private float mTouchX;
    private float mTouchY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotPaint.setColor(Color.GRAY);
        mChosenPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        mLinePaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squares the view to its smaller measured side; a zero size keeps what super measured.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size > 0) {
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture discards the previous pattern, including one left after detection.
                if (!mPattern.isEmpty()) {
                    mPattern.clear();
                    mListener.onPatternCleared();
                }
                mInProgress = false;
                addCellAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never hit a cell reports nothing.
                boolean detected = mInProgress && !mPattern.isEmpty();
                mInProgress = false;
                if (detected) {
                    mListener.onPatternDetected(mPattern, patternString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                if (!mPattern.isEmpty()) {
                    mPattern.clear();
                    mListener.onPatternCleared();
                }
                break;
            default:
                // Other actions, such as extra pointers, change nothing and skip the redraw.
                return true;
        }
        // Kept for the line from the last cell to the finger.
        mTouchX = x;
        mTouchY = y;
        invalidate();
        return true;
    }

    /** Adds the cell under (x, y) if there is one and it is not in the pattern yet. */
    private void addCellAt(float x, float y) {
        Cell cell = cellAt(x, y);
        // contains matches by identity, which works because every Cell comes from the shared
        // table; this keeps each cell at most once per pattern.
        if (cell == null || mPattern.contains(cell)) {
            return;
        }
        if (!mInProgress) {
            mInProgress = true;
            mListener.onPatternStart();
        }
        mPattern.add(cell);
        mListener.onPatternCellAdded(mPattern, patternString());
    }

    private Cell cellAt(float x, float y) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        // Negative coordinates are refused here because the int cast rounds toward zero and would
        // map -50 to column 0.
        if (cellW <= 0 || cellH <= 0 || x < 0 || y < 0) {
            return null;
        }
        int col = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (col > 2 || row > 2) {
            return null;
        }
        float dx = x - centerX(col);
        float dy = y - centerY(row);
        float radius = HIT_FACTOR * Math.min(cellW, cellH) / 2f;
        // In a 300-pixel view a touch at (140, 160) is column 1, row 1, offset (-10, 10) from
        // centre (150, 150); 200 <= 900, so it hits the middle cell, number 5.
        return dx * dx + dy * dy <= radius * radius ? Cell.of(row, col) : null;
    }

    private float centerX(int col) {
        return getWidth() / 3f * (col + 0.5f);
    }

    private float centerY(int row) {
        return getHeight() / 3f * (row + 0.5f);
    }

    private String patternString() {
        StringBuilder sb = new StringBuilder();
        for (Cell cell : mPattern) {
            // Row 2, column 0 gives 7; each number is one digit, so the string length equals the
            // cell count.
            sb.append(cell.row * 3 + cell.column + 1);
        }
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotRadius = DOT_FACTOR * Math.min(getWidth(), getHeight()) / 6f;
        for (int i = 1; i < mPattern.size(); i++) {
            Cell a = mPattern.get(i - 1);
            Cell b = mPattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), mLinePaint);
        }
        // Drawn only while a gesture is running, so a finished pattern shows no line to the
        // finger.
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mLinePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                Paint paint = mPattern.contains(Cell.of(row, col)) ? mChosenPaint : mDotPaint;
                canvas.drawCircle(centerX(col), centerY(row), dotRadius, paint);
            }
        }
    }

    /** One of the nine cells; the instances are shared, so cells compare by identity. */
    public static class Cell {
        /**
         * Indexed by row * 3 + column; of expects both in 0-2, which cellAt and onDraw always
         * pass.
         */
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new Cell(i / 3, i % 3);
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row * 3 + column];
        }
    }

    /** Pattern callbacks; a class with empty methods, since callers call super. */
    public static class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternCleared() {
        }

        public void onPatternCellAdded(List<Cell> pattern, String finalPattern) {
        }

        public void onPatternDetected(List<Cell> pattern, String finalPattern) {
        }
    }
}
