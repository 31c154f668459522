/*
 * RecyclerView adapter that lists bound printers, one row per entry showing its machine_num and
 * mac. The list comes in through setData; until then the count is 0, so no row is bound.
 */
package com.torvoza.JingYu.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.jingyu.print.R;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.VH> {

    /**
     * Held by reference, not copied. Later changes to the caller's list appear only after another
     * notify.
     */
    private List<JYPrintListBean.PrintList> datas;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devicelist, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.idTv.setText(datas.get(position).machine_num);
        holder.macTv.setText(datas.get(position).mac);
    }

    @Override
    public int getItemCount() {
        if(datas != null){
            return datas.size();
        }else{
            return 0;
        }
    }

    public class VH extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_id)
        TextView idTv;
        @BindView(R.id.tv_mac)
        TextView macTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setData(List<JYPrintListBean.PrintList> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
}
