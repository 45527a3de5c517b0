/*
 * Builds a vertical layout of a title TextView, a row of seven weekday labels and a custom
 * MonthView, all coloured from a fixed DPCNTheme. setDate stores year and month and refreshes the
 * title and the grid; MonthView reads those fields on every measure and draw to work out the first
 * weekday column and day count. Marked days are taken from the DPCManager singleton at draw time
 * and drawn only when a DPDecor has been set, so the day list must be loaded into DPCManager
 * before the view is drawn. Nothing appears in the grid until setDate has been called.
 */
package com.nordevia.tiantian.boomnan.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * One month of the sign-in calendar: a "yyyy-MM" title, the weekday names and the days, each day
 * that DPCManager marks drawn with the DPDecor behind it and today ringed.
 */
public class DatePicker2 extends LinearLayout {
    /**
     * The theme is fixed at construction; the colours of the title and weekday row are applied
     * once in the constructor and not updated afterwards.
     */
    private final DPCNTheme theme = new DPCNTheme();
    private final TextView title;
    private final MonthView monthView;
    private boolean festivalDisplay = true, holidayDisplay = true, deferredDisplay = true;
    /**
     * year stays 0 until setDate, and onDraw treats 0 as "no month yet".
     */
    private int year, month;
    private DPDecor decor;

    public DatePicker2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(theme.colorBG());
        int pad = dp(8);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(17);
        title.setTextColor(theme.colorTitle());
        title.setBackgroundColor(theme.colorTitleBG());
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout week = new LinearLayout(context);
        // The array is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7), so the loop
        // reads entries 1 to 7 and skips index 0.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, pad, 0, pad);
            name.setText(names[i]);
            name.setTextColor(i == Calendar.SUNDAY || i == Calendar.SATURDAY ? theme.colorWeekend() : theme.colorG());
            // Weight 1 with zero width gives seven equal columns, lining the labels up with
            // MonthView's getWidth() / 7 cells.
            week.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
    }

    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
    }

    public void setDeferredDisplay(boolean display) {
        deferredDisplay = display;
    }

    /** month is 1 to 12. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // Formatted with zero padding, so year 5 and month 3 give "0005-03".
        title.setText(String.format("%04d-%02d", year, month));
        monthView.requestLayout();
        monthView.invalidate();
    }

    /**
     * Passing null turns the marks off, since onDraw checks decor before asking DPCManager.
     */
    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    /**
     * Converts dp to pixels with rounding to nearest: 15 dp at density 1.5 is 22.5, plus 0.5 is
     * 23.0, cast to 23.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect cell = new Rect();

        MonthView(Context context) {
            super(context);
        }

        /** Column of the first day (0 = Sunday) and the number of days. */
        private int[] layoutOfMonth() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            // Sunday gives column 0 and Saturday column 6; the second value is the length of that
            // month, leap years included.
            return new int[]{c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int[] layout = layoutOfMonth();
            // Ceiling of (offset + days) / 7: a month starting on Saturday (offset 6) with 31 days
            // needs (6 + 31 + 6) / 7 = 6 rows, and one starting on Sunday with 28 days needs 34 /
            // 7 = 4.
            int rows = (layout[0] + layout[1] + 6) / 7;
            // The height must use the same 44 dp row height as onDraw, or the last row is cut off
            // or leaves a gap.
            setMeasuredDimension(width, rows * dp(44));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Without setDate, layoutOfMonth would compute a grid for year 0, so nothing is drawn
            // instead.
            if (year == 0) {
                return;
            }
            int[] layout = layoutOfMonth();
            // Integer division can leave up to six pixels unused at the right edge.
            int cellWidth = getWidth() / 7, cellHeight = dp(44);
            Calendar today = Calendar.getInstance();
            paint.setTextAlign(Paint.Align.CENTER);
            for (int day = 1; day <= layout[1]; day++) {
                // index counts cells from the top-left, so index / 7 is the row and index % 7 the
                // column; with offset 3, day 5 sits at index 7, row 1, column 0.
                int index = layout[0] + day - 1;
                int column = index % 7;
                cell.set(column * cellWidth, index / 7 * cellHeight, (column + 1) * cellWidth, (index / 7 + 1) * cellHeight);
                // The mark is drawn first so the ring and the number are painted over it.
                if (decor != null && DPCManager.getInstance().isDecorBG(year, month, day)) {
                    decor.drawDecorBG(canvas, cell, paint);
                }
                // Calendar.MONTH is 0-based, so 1 is added before comparing with the 1-based month
                // field.
                boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month
                        && today.get(Calendar.DAY_OF_MONTH) == day;
                if (isToday) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(2));
                    paint.setColor(theme.colorToday());
                    canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(cellWidth, cellHeight) * 0.4f, paint);
                    // The style is reset to FILL so the day number that follows is drawn solid and
                    // not as an outline.
                    paint.setStyle(Paint.Style.FILL);
                }
                paint.setTextSize(dp(15));
                // Weekend colour follows the column, which matches the Sunday-first order of the
                // weekday row.
                paint.setColor(column == 0 || column == 6 ? theme.colorWeekend() : theme.colorG());
                // ascent is negative, so subtracting (ascent + descent) / 2 shifts the baseline
                // down enough to centre the glyphs on the cell's middle.
                canvas.drawText(String.valueOf(day), cell.centerX(), cell.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
