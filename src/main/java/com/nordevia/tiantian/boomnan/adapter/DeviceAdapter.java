/*
 * Fills each item_device row from a device record by copying three strings straight into their
 * TextViews: the device name, its system version and the time it was added.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.DeviceRecordBean;

public class DeviceAdapter extends BaseQuickAdapter<DeviceRecordBean.DataBean, BaseViewHolder> {


    private Context context;

    public DeviceAdapter(Context context) {
        super(R.layout.item_device);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceRecordBean.DataBean item) {
        helper.setText(R.id.name, item.getTelname());
        helper.setText(R.id.version, item.getSystems());
        helper.setText(R.id.time, item.getAddtime());
    }
}
