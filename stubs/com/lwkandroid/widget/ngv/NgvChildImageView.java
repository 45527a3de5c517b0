// Stand-in for LwkCoder NineGridView (com.lwkandroid.widget.ngv.NgvChildImageView): one picture of the
// grid, with a delete mark in its top right corner while the grid is in edit mode.
package com.lwkandroid.widget.ngv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NgvChildImageView extends FrameLayout {
    private final ImageView imageView;
    private final TextView deleteView;

    public NgvChildImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        deleteView = new TextView(context);
        deleteView.setText("\u00d7");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.RED);
        deleteView.setBackground(mark);
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageContent() {
        return imageView;
    }

    TextView getDeleteView() {
        return deleteView;
    }

    void showDeleteIcon(boolean show) {
        deleteView.setVisibility(show ? VISIBLE : GONE);
    }
}
