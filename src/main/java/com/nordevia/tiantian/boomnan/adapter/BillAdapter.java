package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.BillBean;

/**
 * Rows for bill entries. Types "0", "4", "5" and "6" show the amount with a "+" prefix in #E5B865.
 * Types "1", "2" and "3" show it with a "-" prefix in #393939.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean.DataBean, BaseViewHolder> {


    private Context context;

    /**
     * The context is kept only to look up the type label strings.
     */
    public BillAdapter(Context context) {
        super(R.layout.item_bill);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, BillBean.DataBean item) {
        helper.setText(R.id.tv_time,item.getCreatetime());


        String ty = "";
        // A null type throws NullPointerException, since Java switches on a String by calling its
        // methods. Any type other than "0" to "6" leaves the label empty.
        switch (item.getType()){
            case "0":
                ty = context.getString(R.string.bill_adapter_type_0);
                helper.setText(R.id.tv_money,"+"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#E5B865"));
                break;
            case "1":
                ty = context.getString(R.string.bill_adapter_type_1);
                helper.setText(R.id.tv_money,"-"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#393939"));
                break;
            case "2":
                ty = context.getString(R.string.bill_adapter_type_2);
                helper.setText(R.id.tv_money,"-"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#393939"));
                break;
            case "3":
                ty = context.getString(R.string.bill_adapter_type_3);
                helper.setText(R.id.tv_money,"-"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#393939"));
                break;
            case "4":
                ty = context.getString(R.string.bill_adapter_type_4);
                helper.setText(R.id.tv_money,"+"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#E5B865"));
                break;
            case "5":
                ty =context.getString(R.string.bill_adapter_type_5);
                helper.setText(R.id.tv_money,"+"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#E5B865"));
                break;
            case "6":
                ty = context.getString(R.string.bill_adapter_type_6);
                helper.setText(R.id.tv_money,"+"+item.getAmount());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#E5B865"));
                break;
        }

        helper.setText(R.id.tv_type,ty);
    }
}
