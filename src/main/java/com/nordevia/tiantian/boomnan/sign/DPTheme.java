/*
 * Abstract colour source for the sign-in calendar; DatePicker2 reads its background, title, title
 * bar, weekday, weekend and today-ring colours from a DPCNTheme instance.
 */
package com.nordevia.tiantian.boomnan.sign;

/**
 * The colours of the sign-in calendar, as ARGB ints.
 */
public abstract class DPTheme {
    public abstract int colorBG();

    public abstract int colorBGCircle();

    public abstract int colorTitle();

    public abstract int colorF();

    public abstract int colorG();

    public abstract int colorToday();

    public abstract int colorHoliday();

    public abstract int colorWeekend();

    public abstract int colorTitleBG();
}
