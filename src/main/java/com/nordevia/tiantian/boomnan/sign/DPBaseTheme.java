/*
 * Supplies fixed ARGB colors for the sign calendar's themed elements, overriding DPTheme's color
 * accessors with constants.
 */
package com.nordevia.tiantian.boomnan.sign;

public class DPBaseTheme extends DPTheme {
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        // An alpha byte of 0x44 out of 0xFF gives black at about 27% opacity.
        return 0x44000000;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorToday() {
        return 0x883A9EFB;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }

    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFF37B7A;
    }

}
