/*
 * Binds each entry to an item_find row: it loads the entry's logo URL into the rounded image
 * through ImageUtils with the adapter's context, then shows the entry's name.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.FindBean;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

public class FindAdapter extends BaseQuickAdapter<FindBean.DataBean, BaseViewHolder> {


    private Context context;

    public FindAdapter(Context context) {
        super(R.layout.item_find);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, FindBean.DataBean item) {
        RoundedImageView logo = helper.getView(R.id.logo);
        // Row views are recycled, so each bind must reload the logo for the current item rather
        // than rely on what the view showed before.
        ImageUtils.loadImage(context,item.getLogo(),logo);
        helper.setText(R.id.name,item.getName());
    }
}
