package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.DeviceAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.DeviceRecordBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

public class DeviceListActivity extends BaseActivity {

    @BindView(R.id.list)
    public RecyclerView list;
    private DeviceAdapter mAdapter;

    /**
     * A new adapter is built and attached on every call, replacing any earlier one. The list stays
     * empty until a response with code 0 arrives.
     */
    private void initAdapter(List<DeviceRecordBean.DataBean> data) {
        mAdapter = new DeviceAdapter(this);
        mAdapter.setNewData(data);
        list.setAdapter(mAdapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initData() {
        final TipDialog dialog = WaitDialog.show(DeviceListActivity.this, getString(R.string.app_wait));
        HttpUtil.getDeviceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111", "====" + response.body());
                TipDialog.dismiss();
                DeviceRecordBean bean = GsonUtils.parseJSON(response.body(), DeviceRecordBean.class);
                // Only code 0 fills the list. Any other code leaves it empty and shows no message.
                if (bean.getCode() == 0) {
                    initAdapter(bean.getData());
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.device_list_activity_title));
        // Rows can only lay out once this manager is set and initAdapter has attached the adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
    }
}
