/*
 * Shows a list of text entries, each either a plain string or two parts joined by "%%%". A tap on
 * a row updates the shared ViewConfig and then posts a RefreshViewEvent on the default EventBus.
 * setData supplies the list and a mode number. Modes 3 and 4 show a delete icon and load a whole
 * saved configuration from the database row at the tapped position, while any other mode copies
 * only the row's text into the current config. The caller supplies the delete icon's click
 * handler, which finds the row through a view tag.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.jingyu.print.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempletAdapter extends RecyclerView.Adapter<TempletAdapter.VH> {

    /**
     * setData stores the caller's list reference here, replacing the list as a whole.
     */
    private List<String> datas = new ArrayList<>();
    private Context context;
    private final View.OnClickListener listener;
    /**
     * Mode chosen by setData: 3 and 4 select database-backed rows, and any other value treats rows
     * as plain text. It stays 0 until setData runs.
     */
    private int type;

    public int getType() {
        return type;
    }

    public TempletAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templet, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // A "%%%" separator splits the entry into two labelled lines, so "A%%%B" shows 上联：A and
        // then 下联：B. The second split uses limit -1 so that "A%%%" still has an index 1, giving an
        // empty lower line.
        if (datas.get(position).contains("%%%")) {
            holder.textTemplet.setText("上联：" + datas.get(position).split("%%%")[0] + "\n下联："
                    + datas.get(position).split("%%%", -1)[1]);
        } else {
            holder.textTemplet.setText(datas.get(position));
        }
        if (type == 3 || type == 4) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // The row position is stored under the tab1 tag key so the shared listener can tell which
        // row's delete icon was clicked.
        holder.delete.setTag(R.id.tab1, position);
        holder.delete.setOnClickListener(listener);
        holder.layoutTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In modes 3 and 4, position indexes the full query result, so it lines up only
                // when the displayed list follows the table's row order and length.
                if (type == 3 || type == 4) {
                    if (type == 3) {
                        try {
                            // Mode 3 reads all ConfigData rows in the order queryForAll returns
                            // them and takes the one at the tapped position.
                            ConfigData data = DatabaseHelper.getHelper(context).getConfigDao().queryForAll().get(position);
                            // A fresh ViewConfig receives every saved layout value and replaces
                            // the manager's config, instead of editing the current one.
                            ViewConfig viewConfig = new ViewConfig(context);
                            viewConfig.mainText = data.getMainText();
                            viewConfig.mainText_2 = data.getMainText_2();
                            viewConfig.pagerWith = data.getPagerWith();
                            viewConfig.pagerHeight = data.getPagerHeight();
                            viewConfig.textH = data.getTextH();
                            viewConfig.textWdigital = data.getTextWdigital();
                            viewConfig.textW = data.getTextW();
                            viewConfig.shangkong = data.getShangkong();
                            viewConfig.xiakong = data.getXiakong();
                            viewConfig.hengpian = data.getHengpian();
                            viewConfig.shupian = data.getShupian();
                            viewConfig.huabian = data.getHuabian();
                            viewConfig.huabianMargin = data.getHuabianMargin();
                            viewConfig.reverse = data.isReverse();
                            viewConfig.cutline = data.isCutline();
                            viewConfig.yanwei = data.getYanwei();
                            ViewConfigManager.getInstance(context).setViewConfig(viewConfig);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            List<ConfigHosData> configDatas = DatabaseHelper.getHelper(context).getConfigHosDao().queryForAll();
                            // Mode 4 reverses the ConfigHosData list before indexing, so position
                            // 0 picks the last row that queryForAll returns.
                            Collections.reverse(configDatas);
                            ConfigHosData data = configDatas.get(position);
                            ViewConfig viewConfig = new ViewConfig(context);
                            viewConfig.mainText = data.getMainText();
                            viewConfig.mainText_2 = data.getMainText_2();
                            viewConfig.pagerWith = data.getPagerWith();
                            viewConfig.pagerHeight = data.getPagerHeight();
                            viewConfig.textH = data.getTextH();
                            viewConfig.textWdigital = data.getTextWdigital();
                            viewConfig.textW = data.getTextW();
                            viewConfig.shangkong = data.getShangkong();
                            viewConfig.xiakong = data.getXiakong();
                            viewConfig.hengpian = data.getHengpian();
                            viewConfig.shupian = data.getShupian();
                            viewConfig.huabian = data.getHuabian();
                            viewConfig.huabianMargin = data.getHuabianMargin();
                            viewConfig.reverse = data.isReverse();
                            viewConfig.cutline = data.isCutline();
                            viewConfig.yanwei = data.getYanwei();
                            ViewConfigManager.getInstance(context).setViewConfig(viewConfig);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted after either branch so subscribers redraw from the config that
                    // ViewConfigManager now holds.
                    EventBus.getDefault().post(new RefreshViewEvent());
                } else {
                    // Other modes edit only the two text fields of the current config, in place. A
                    // plain entry sets mainText_2 to an empty string so a previous lower line does
                    // not remain.
                    if (datas.get(position).contains("%%%")) {
                        ViewConfigManager.getInstance(context).getViewConfig().mainText = datas.get(position).split("%%%")[0];
                        ViewConfigManager.getInstance(context).getViewConfig().mainText_2 = datas.get(position).split("%%%", -1)[1];
                    } else {
                        ViewConfigManager.getInstance(context).getViewConfig().mainText = datas.get(position);
                        ViewConfigManager.getInstance(context).getViewConfig().mainText_2 = "";
                    }
                    EventBus.getDefault().post(new RefreshViewEvent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * No change notification is sent here, so the RecyclerView redraws only when the caller
     * notifies it.
     */
    public void setData(List<String> datas, int type) {
        this.datas = datas;
        this.type = type;
    }

    /**
     * Holder for one row; ButterKnife.bind in the constructor fills its three view fields.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.text_templet)
        TextView textTemplet;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.layout_templet)
        View layoutTemplet;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
