// Stand-in for LwkCoder NineGridView (com.lwkandroid.widget.ngv.NineGridView): shows a DefaultNgvAdapter's
// pictures in rows of setHorizontalChildCount cells split by setDividerLineSize; a single picture out of
// edit mode takes setSingleImageSize; in edit mode a plus cell follows the pictures while below the maximum.
package com.lwkandroid.widget.ngv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NineGridView extends ViewGroup {
    private int dividerSize;
    private boolean editMode;
    private int columnCount = 3;
    private int singleWidth;
    private int singleHeight;
    private DefaultNgvAdapter adapter;
    private int cellWidth;
    private int cellHeight;
    private int loadedWidth = -1;

    public NineGridView(Context context) {
        this(context, null);
    }

    /**
     * Nothing is read from the AttributeSet here, unlike the library, whose grid settings can also
     * be given as XML attributes; with this stub they take effect only through the setters.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerLineSize(int unit, float size) {
        dividerSize = (int) TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setEnableEditMode(boolean enable) {
        editMode = enable;
        rebuild();
    }

    public void setHorizontalChildCount(int count) {
        columnCount = Math.max(1, count);
        requestLayout();
    }

    public void setSingleImageSize(int unit, int width, int height) {
        singleWidth = (int) TypedValue.applyDimension(unit, width, getResources().getDisplayMetrics());
        singleHeight = (int) TypedValue.applyDimension(unit, height, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setAdapter(DefaultNgvAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        final java.util.List<Object> data = adapter.getDataList();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final NgvChildImageView child = new NgvChildImageView(getContext());
            child.showDeleteIcon(editMode);
            child.getDeleteView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.removeData(position);
                }
            });
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getOnChildClickListener() != null) {
                        adapter.getOnChildClickListener().onContentImageClicked(position, data.get(position), child);
                    }
                }
            });
            addView(child);
        }
        if (editMode && data.size() < adapter.getMaxCount()) {
            final ImageView plus = new ImageView(getContext());
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.parseColor("#EEEEEE"));
            box.setStroke((int) getResources().getDisplayMetrics().density, Color.GRAY);
            plus.setBackground(box);
            plus.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            plus.setImageResource(android.R.drawable.ic_input_add);
            plus.setContentDescription("+");
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getOnChildClickListener() != null) {
                        adapter.getOnChildClickListener().onPlusImageClicked(plus,
                                adapter.getMaxCount() - adapter.getDataList().size());
                    }
                }
            });
            addView(plus);
        }
        loadedWidth = -1;
        requestLayout();
    }

    private boolean isSingle() {
        return !editMode && getChildCount() == 1 && singleWidth > 0 && singleHeight > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (isSingle()) {
            cellWidth = Math.min(singleWidth, contentWidth);
            cellHeight = singleHeight;
            height += cellHeight;
        } else if (count > 0) {
            cellWidth = (contentWidth - dividerSize * (columnCount - 1)) / columnCount;
            cellHeight = cellWidth;
            int rows = (count + columnCount - 1) / columnCount;
            height += rows * cellHeight + (rows - 1) * dividerSize;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(cellHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (cellWidth + dividerSize);
            int top = getPaddingTop() + row * (cellHeight + dividerSize);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        if (adapter != null && cellWidth > 0 && loadedWidth != cellWidth) {
            loadedWidth = cellWidth;
            loadPictures();
        }
    }

    /** Loads each picture once its cell size is known, since loaders size the picture to the cell. */
    @SuppressWarnings("unchecked")
    private void loadPictures() {
        java.util.List<Object> data = adapter.getDataList();
        for (int i = 0; i < data.size() && i < getChildCount(); i++) {
            adapter.getImageLoader().load(data.get(i), ((NgvChildImageView) getChildAt(i)).getImageContent(),
                    cellWidth, cellHeight);
        }
    }
}
