/*
 * Shows a list of banner text templates in four groups (two fixed sets of greeting and mourning
 * lines, plus custom and history rows read from the local database) and lets the user delete
 * custom or history rows. initView fills the four string lists and starts the adapter on the first
 * group. The radio group then swaps which list the adapter shows, tagging it with a type number
 * from 1 to 4. onClick reads that type back from the adapter to decide which table to delete from,
 * then rebuilds that list and its adapter.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.adapter.TempletAdapter;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TempletActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rb_xilian)
    RadioButton rbXilian;
    @BindView(R.id.rb_sangli)
    RadioButton rbSangli;
    @BindView(R.id.rb_zidingyi)
    RadioButton rbZidingyi;
    @BindView(R.id.recycleView)
    android.support.v7.widget.RecyclerView recycleView;
    @BindView(R.id.rg_templet)
    RadioGroup rgTemplet;

    /**
     * Fixed template texts for type 1; the insertion order in initView is the display order.
     */
    private List<String> happyTemplete = new ArrayList<>();
    private List<String> sadTemplete = new ArrayList<>();
    /**
     * Display strings built from customDataList, index-aligned with it so a clicked position maps
     * to the same row.
     */
    private List<String> customTemplete = new ArrayList<>();
    /**
     * Display strings built from historyDataList after it is reversed, so index 0 is the last row
     * returned by queryForAll.
     */
    private List<String> historyTemplete = new ArrayList<>();
    private TempletAdapter adapter;
    private List<ConfigData> customDataList = new ArrayList<>();//自定义数据
    private List<ConfigHosData> historyDataList = new ArrayList<>();//历史数据

    @Override
    protected void registerListener() {
        // Checked before the listener is attached, so this initial selection does not fire the
        // callback.
        rbXilian.setChecked(true);
        rgTemplet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch also sets the type number (1 to 4) that onClick later reads back
                // through adapter.getType().
                if (checkedId == R.id.rb_xilian) {
                    adapter.setData(happyTemplete, 1);
                } else if (checkedId == R.id.rb_sangli) {
                    adapter.setData(sadTemplete, 2);
                } else if (checkedId == R.id.rb_zidingyi) {
                    adapter.setData(customTemplete, 3);
                } else {
                    adapter.setData(historyTemplete, 4);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Subscribe
    public void onEventMainThread(RefreshViewEvent event) {
        // Any delivered RefreshViewEvent simply closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_templet);
        // Must follow setContentView so the annotated view ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        happyTemplete.add("祝 某某某 开业大吉");
        happyTemplete.add("恭贺 某某某 盛大开业");
        happyTemplete.add("祝&/新娘&某某某*新郎&某某某/ 新婚大吉");
        happyTemplete.add("&&某某某&敬贺");
        happyTemplete.add("&&/某某某*某某某/&敬贺");
        happyTemplete.add("财源滚滚达三江 生意兴隆通四海");
        happyTemplete.add("祝 某某某 开业大吉%%%&&某某某&敬贺");
        happyTemplete.add("祝&/新娘&某某某*新郎&某某某/ 新婚大吉%%%&&某某某&敬贺");

        sadTemplete.add("沉痛悼念某某某大人 千古");
        sadTemplete.add("沉痛悼念某某某大人");
        sadTemplete.add("某某某大人 一路走好");
        sadTemplete.add("某某某大人 千古");
        sadTemplete.add("&&奉/慈*严/命孙/媳某某某*子某某某/ 敬挽");
        sadTemplete.add("&&侄/媳某某某*子某某某/携全家 敬挽");
        sadTemplete.add("&&晚辈/某某某*某某某*某某某/ 敬挽");
        sadTemplete.add("&&某某某&携全家&敬挽");
        sadTemplete.add("沉痛悼念某某某大人 千古%%%&&某某某&携全家&敬挽");
        sadTemplete.add("沉痛悼念某某某大人 千古%%%&&侄/媳某某某*子某某某/携全家 敬挽");
        // If either query throws, the matching list keeps its earlier value (empty from the field
        // initializer), so that group just shows no rows.
        try {
            //自定义数据
            customDataList = DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().queryForAll();
            //历史数据
            historyDataList = DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().queryForAll();
            Collections.reverse(historyDataList);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (ConfigData data : customDataList) {
            // A row with no second line shows only its main text; otherwise, for main text X and
            // second text Y, the entry becomes the two-line string "上联：X\n下联：Y".
            if (TextUtils.isEmpty(data.getMainText_2())) {
                customTemplete.add(data.getMainText());
            } else {
                customTemplete.add("上联：" + data.getMainText() + "\n" + "下联：" + data.getMainText_2());
            }
        }
        for (ConfigHosData data : historyDataList) {
            if (TextUtils.isEmpty(data.getMainText_2())) {
                historyTemplete.add(data.getMainText());
            } else {
                historyTemplete.add("上联：" + data.getMainText() + "\n" + "下联：" + data.getMainText_2());
            }
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Passes the activity in both argument positions; onClick expects each clicked view to
        // carry its row position as a tag.
        adapter = new TempletAdapter(this, this);
        adapter.setData(happyTemplete, 1);
        recycleView.setAdapter(adapter);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Unboxes the tag stored under R.id.tab1; a view without that tag makes this cast throw.
        int postition = (int) view.getTag(R.id.tab1);
        int type = adapter.getType();
        // Type 3 deletes from the custom table; every other type takes the history branch below.
        if (type == 3) {//自定义
            try {
                // Indexes the unreversed custom rows, which matches customTemplete because that
                // list is also built without reversing. An out-of-range position throws
                // IndexOutOfBoundsException, which the SQLException handler does not catch.
                DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().delete(DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().queryForAll().get(postition));
                customTemplete.clear();
                //自定义数据
                customDataList = DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().queryForAll();
                Collections.reverse(historyDataList);
                for (ConfigData data : customDataList) {
                    if (TextUtils.isEmpty(data.getMainText_2())) {
                        customTemplete.add(data.getMainText());
                    } else {
                        customTemplete.add("上联：" + data.getMainText() + "\n" + "下联：" + data.getMainText_2());
                    }
                }

                // A new adapter set to type 3 keeps getType() consistent for the next delete
                // click; the radio group selection is left unchanged.
                recycleView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TempletAdapter(this, this);
                adapter.setData(customTemplete, 3);
                recycleView.setAdapter(adapter);
                Toast.makeText(this, "删除成功!", Toast.LENGTH_SHORT).show();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // History is shown newest first, so the position counts from the newest row.
                List<ConfigHosData> shown = DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().queryForAll();
                // For example, if the query returns A, B, C, the reversed list is C, B, A, so
                // position 0 deletes C, matching the order historyTemplete was built in.
                Collections.reverse(shown);
                DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().delete(shown.get(postition));
                historyTemplete.clear();
                //历史数据
                historyDataList = DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().queryForAll();
                Collections.reverse(historyDataList);
                for (ConfigHosData data : historyDataList) {
                    if (TextUtils.isEmpty(data.getMainText_2())) {
                        historyTemplete.add(data.getMainText());
                    } else {
                        historyTemplete.add("上联：" + data.getMainText() + "\n" + "下联：" + data.getMainText_2());
                    }
                }

                // Rebuilt with type 4 so the next click again takes this history branch.
                recycleView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TempletAdapter(this, this);
                adapter.setData(historyTemplete, 4);
                recycleView.setAdapter(adapter);
                Toast.makeText(this, "删除成功!", Toast.LENGTH_SHORT).show();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
