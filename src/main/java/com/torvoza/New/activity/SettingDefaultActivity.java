/*
 * Shows the stored default layout and print settings as one editable list and saves changes to the
 * default SharedPreferences. Each row's value is read from SharedPreferences under a fixed key,
 * falling back to the ViewConfig held by ViewConfigManager. initData repeats this on every
 * onResume, so rows pick up edits made in the value editor. Numeric and text rows open
 * SettingDefaultValueActivity with the key, current value, type and allowed range as extras, while
 * switches and the style dialog write their key directly. Leaving clears the manager's view config
 * and posts RefreshViewEvent; the logout button marks the stored JYUser as logged out and opens
 * JYLoginActivity.
 */
package com.torvoza.New.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.JingYu.Bean.JYUserChangeEvent;
import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.Tools.ASManager;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field annotated with BindView is filled by ButterKnife.bind in loadXml, so none of them
 * may be touched before that call.
 */
public class SettingDefaultActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Application context set in loadXml and used by initData for every SharedPreferences read, so
     * loadXml must run before initData.
     */
    private Context mContext;

    /**
     * Value labels: int rows end in "mm", and each click handler strips that suffix again to hand
     * the bare number to the editor, so the label text is both what is displayed and what is
     * passed on.
     */
    @BindView(R.id.zhichang)
    TextView zhichang;
    @BindView(R.id.zhikuan)
    TextView zhikuan;
    @BindView(R.id.zigao)
    TextView zigao;
    @BindView(R.id.zitijianju)
    TextView zitijianju;
    @BindView(R.id.shangkong)
    TextView shangkong;
    @BindView(R.id.xiakong)
    TextView xiakong;
    @BindView(R.id.hengpian)
    TextView hengpian;
    @BindView(R.id.shupian)
    TextView shupian;
    @BindView(R.id.huabianjianju)
    TextView huabianjianju;
    @BindView(R.id.huabianyangshi)
    TextView huabianyangshi;
    @BindView(R.id.shuming)
    TextView shuming;
    @BindView(R.id.etc1)
    TextView etc1;
    /**
     * Holds the luokuan_etc2 value and is read back by the layoutEtc2 handler; the field and id
     * are spelled ect2, unlike etc1.
     */
    @BindView(R.id.ect2)
    TextView ect2;
    @BindView(R.id.dianhua)
    TextView dianhua;
    @BindView(R.id.luokuanshupian)
    TextView luokuanshupian;
    @BindView(R.id.dayinsudu)
    TextView dayinsudu;
    @BindView(R.id.dayinnongdu)
    TextView dayinnongdu;
    @BindView(R.id.shuangpai)
    TextView shuangpai;
    @BindView(R.id.sanpai)
    TextView sanpai;
    @BindView(R.id.logo_shupian)
    TextView logoShupian;

    /**
     * Clickable rows; each one's listener in registerListener launches the editor for the label it
     * contains.
     */
    @BindView(R.id.layout_hengpian)
    LinearLayout layoutHengpian;
    @BindView(R.id.layout_shupian)
    LinearLayout layoutShupian;
    @BindView(R.id.layout_huabianjianju)
    LinearLayout layoutHuabianjianju;
    @BindView(R.id.layout_huabianyangshi)
    LinearLayout layoutHuabianyangshi;
    @BindView(R.id.layout_fengexian)
    LinearLayout layoutFengexian;
    @BindView(R.id.layout_logo_shupian)
    LinearLayout layoutLogoShupian;
    @BindView(R.id.layout_yanwei)
    LinearLayout layoutYanwei;
    @BindView(R.id.layout_shuming)
    LinearLayout layoutShuming;
    @BindView(R.id.layout_etc1)
    LinearLayout layoutEtc1;
    @BindView(R.id.layout_etc2)
    LinearLayout layoutEtc2;
    @BindView(R.id.layout_dianhua)
    LinearLayout layoutDianhua;
    @BindView(R.id.layout_luokuanshupian)
    LinearLayout layoutLuokuanshupian;
    @BindView(R.id.layout_shuangpai)
    LinearLayout layoutShuangpai;
    @BindView(R.id.layout_sanpai)
    LinearLayout layoutSanpai;
    @BindView(R.id.layout_dayinsudu)
    LinearLayout layoutDayinsudu;
    @BindView(R.id.layout_dayinnongdu)
    LinearLayout layoutDayinnongdu;
    /**
     * Starts the logout sequence in registerListener.
     */
    @BindView(R.id.logout_btn)
    TextView logoutBtn;


    @BindView(R.id.layout_xianshi)
    LinearLayout layoutXianshi;
    @BindView(R.id.layout_dibu)
    LinearLayout layoutDibu;
    /**
     * Each switch writes its own boolean or int preference the moment it changes.
     */
    @BindView(R.id.switch_xianshi)
    SwitchCompat switchXianshi;
    @BindView(R.id.switch_dibu)
    SwitchCompat switchDibu;

    @BindView(R.id.layout_caijian)
    LinearLayout layoutCaijian;
    @BindView(R.id.layout_zidongpaiban)
    LinearLayout layoutZidongpaiban;
    @BindView(R.id.switch_canjian)
    SwitchCompat switchCanjian;
    @BindView(R.id.switch_zidongpaiban)
    SwitchCompat switchZidongpaiban;
    @BindView(R.id.switch_logo)
    SwitchCompat switchLogo;
    @BindView(R.id.layout_logo)
    LinearLayout layoutLogo;

    @BindView(R.id.switch_yanwei)
    SwitchCompat switchYanwei;
    @BindView(R.id.switch_fenggexian)
    SwitchCompat switchFenggexian;
    @BindView(R.id.layout_zhichang)
    LinearLayout layoutZhichang;
    @BindView(R.id.layout_zhikuan)
    LinearLayout layoutZhikuan;
    @BindView(R.id.layout_zigao)
    LinearLayout layoutZigao;
    @BindView(R.id.layout_zitijianju)
    LinearLayout layoutZitijianju;
    @BindView(R.id.layout_shangkong)
    LinearLayout layoutShangkong;
    @BindView(R.id.layout_xiakong)
    LinearLayout layoutXiakong;

    /**
     * Refetched at the start of each initData and used only as the fallback when a key has never
     * been stored.
     */
    private ViewConfig config;

    /**
     * No intent extras are read.
     */
    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        // Runs before setContentView, together with the other window setup in this method.
        StatusBarUtil.setStatusTextColor(false, this);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_setting_default);
        // Must come after setContentView so the bound ids already exist in the view tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("默认值设置");
    }

    @Override
    protected void initData() {
        // Gives the per-key defaults; a stored preference always wins over the config value.
        config = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();

        // Example: with no stored pagerHeight and config.pagerHeight of 600, the label reads
        // "600mm"; once 800 is stored, it reads "800mm" whatever the config holds.
        zhichang.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pagerHeight", config.pagerHeight) + "mm");
        zhikuan.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pagerWith", config.pagerWith) + "mm");
        zigao.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("textH", config.textH) + "mm");
        zitijianju.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("marginText", config.marginText) + "mm");
        shangkong.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("shangkong", config.shangkong) + "mm");
        xiakong.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("xiakong", config.xiakong) + "mm");
        hengpian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("hengpian", config.hengpian) + "mm");
        shupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("shupian", config.shupian) + "mm");
        huabianjianju.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabianMargin", config.huabianMargin) + "mm");

        // A stored or default huabian of 0 shows "类型：无"; any other index shows the number, e.g. 3
        // gives "类型：3".
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabian", config.huabian) == 0){
            huabianyangshi.setText("类型：无");
        } else {
            huabianyangshi.setText("类型：" + PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabian", config.huabian));
        }


        // cutline is stored as a boolean and maps straight onto the switch.
        switchFenggexian.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("cutline", config.cutline));
        // yanwei is stored as an int and only the value 1 checks the switch, so 0 or any other
        // number leaves it off.
        switchYanwei.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("yanwei", config.yanwei) == 1);
        // Text rows show the stored string as it is, with no unit suffix, so their handlers pass
        // the label text on unchanged.
        shuming.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_name", config.luokuan_name));
        ect2.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_etc2", config.luokuan_etc2));
        etc1.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_etc1", config.luokuan_etc1));
        dianhua.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_phone", config.luokuan_phone));
        // The luokuanshupian label gets the same "mm" suffix as the layout offsets, and its
        // handler strips it again.
        luokuanshupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("luokuanshupian", config.luokuanshupian) + "mm");
        // These two values fall back to fixed defaults of 1 and 4 rather than to the config, and
        // they get no "mm" suffix.
        dayinsudu.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("dayinsudu", 1) + "");
        dayinnongdu.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("dayinnongdu", 4) + "");

        // Float scales are shown through Float.toString, e.g. 0.5f appears as "0.5", and that text
        // is passed to the editor as is.
        shuangpai.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("DoubleTextScale", config.DoubleTextScale) + "");
        sanpai.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("ThreeTextScale", config.ThreeTextScale) + "");

        // These two flags default as the app reads them: the cutter off, automatic layout on.
        switchCanjian.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("caijian",false));
        switchZidongpaiban.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("zidongpaiban",true));
        // luokuan and luokuan_position fall back to the config's booleans, unlike caijian and
        // zidongpaiban.
        switchXianshi.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("luokuan",config.luokuan));
        switchDibu.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("luokuan_position",config.luokuan_position));

        switchLogo.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("logo",config.logo));
        // Reads the key logoshupiann, which must stay identical to the key sent by the
        // layoutLogoShupian handler.
        logoShupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("logoshupiann",config.logoshupiann) + "mm");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads every value after returning from SettingDefaultValueActivity so the labels show
        // whatever was saved under the row's key.
        initData();
    }

    @Override
    public void onBackPressed() {
        // The cached view config is cleared before the event is posted, so subscribers to
        // RefreshViewEvent run after the clear.
        ViewConfigManager.getInstance(getApplicationContext()).clearViewConfig();
        EventBus.getDefault().post(new RefreshViewEvent());
        super.onBackPressed();
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back icon through the same clear-and-notify path as the
                // system back key.
                onBackPressed();
            }
        });

        // Every editor launch sends the same set of extras: limit_1 and limit_2 as the range,
        // value as the current text, title, the preference key, a type of int, string, phone or
        // float, and the unit as danwei.
        layoutZhichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                // The upper bound depends on the live config: with no mainText_2 the limit is
                // 2700, and with a mainText_2 it is halved to 1350.
                if (TextUtils.isEmpty(ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2)){
                    intent.putExtra("limit_2", 2700);
                }else {
                    intent.putExtra("limit_2", 1350);
                }
                // Turns a label such as "1200mm" into "1200" before handing it to the editor.
                intent.putExtra("value",zhichang.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "纸长");
                // This key is the one initData reads for the row, which ties the editor's result
                // back to this label.
                intent.putExtra("key", "pagerHeight");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutZhikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Paper width is the only layout row whose lower bound is above zero, at 30 to 95.
                intent.putExtra("limit_1", 30);
                intent.putExtra("limit_2", 95);
                intent.putExtra("value",zhikuan.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "纸宽");
                intent.putExtra("key", "pagerWith");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutZigao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",zigao.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "字体大小");
                intent.putExtra("key", "textH");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutZitijianju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // A negative lower bound lets the spacing go below zero, anywhere from -30 to 200.
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",zitijianju.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "字体间距");
                intent.putExtra("key", "marginText");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutShangkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Top and bottom margins both allow 0 to 500.
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 500);
                intent.putExtra("value",shangkong.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "上空");
                intent.putExtra("key", "shangkong");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutXiakong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 500);
                intent.putExtra("value",xiakong.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "下空");
                intent.putExtra("key", "xiakong");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutHengpian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Horizontal and vertical offsets share the range -30 to 200.
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",hengpian.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "横偏");
                intent.putExtra("key", "hengpian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutShupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",shupian.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "竖偏");
                intent.putExtra("key", "shupian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutHuabianjianju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",huabianjianju.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "花边间距");
                intent.putExtra("key", "huabianMargin");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutHuabianyangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array index is the stored value: position 0 is "无" and positions 1 to 7 are
                // the numbered styles, matching how initData shows the number.
                final String[] styles = {"无","花边1","花边2","花边3","花边4","花边5","花边6","花边7"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingDefaultActivity.this);
                builder.setTitle("花边选择");
                builder.setItems(styles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Saves the index directly, so the stored huabian is always between 0 and
                        // 7 from this dialog.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("huabian",i).apply();
                        // Shown as initData shows it: "无" for 0, else the index.
                        huabianyangshi.setText("类型：" + (i == 0 ? "无" : String.valueOf(i)));
                        // The label is updated here because no onResume follows a dialog pick.
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        switchFenggexian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each switch saves its state with apply, which writes in the background, so later
                // reads in this process already see the new value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("cutline",isChecked).apply();
            }
        });

        switchCanjian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("caijian",isChecked).apply();
                // Turning the switch on also calls PrintManager.sendCaijian right away; turning it
                // off only saves false.
                if (isChecked){
                    PrintManager.getInstance(getApplicationContext()).sendCaijian();
                }
            }
        });

        switchZidongpaiban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("zidongpaiban",isChecked).apply();
            }
        });

        switchXianshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("luokuan",isChecked).apply();
            }
        });

        switchDibu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("luokuan_position",isChecked).apply();
            }
        });

        switchLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("logo",isChecked).apply();
            }
        });

        layoutLogoShupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // The logo offset uses a symmetric range of -100 to 100.
                intent.putExtra("limit_1", -100);
                intent.putExtra("limit_2", 100);
                intent.putExtra("value",logoShupian.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "logo竖偏");
                intent.putExtra("key", "logoshupiann");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });


        switchYanwei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved as 1 or 0, the only values initData treats as on and off.
                if (isChecked){
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("yanwei",1).apply();
                }else {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("yanwei",0).apply();
                }
            }
        });

        layoutShuming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Text rows pass 0 for both limits and type string, and their labels have no
                // suffix to strip.
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value",shuming.getText().toString());
                intent.putExtra("title", "落款署名");
                intent.putExtra("key", "luokuan_name");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutEtc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value",etc1.getText().toString());
                intent.putExtra("title", "落款字段一");
                intent.putExtra("key", "luokuan_etc1");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutEtc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value",ect2.getText().toString());
                intent.putExtra("title", "落款字段二");
                intent.putExtra("key", "luokuan_etc2");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutDianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value",dianhua.getText().toString());
                intent.putExtra("title", "落款电话");
                intent.putExtra("key", "luokuan_phone");
                // The phone row differs from the other text rows only in its type, which is phone
                // instead of string.
                intent.putExtra("type", "phone");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutLuokuanshupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value",luokuanshupian.getText().toString().replaceAll("mm",""));
                intent.putExtra("title", "落款竖偏");
                intent.putExtra("key", "luokuanshupian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });

        layoutDayinsudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Print speed allows 1 to 5; its label has no "mm", so the text is passed without
                // stripping.
                intent.putExtra("limit_1", 1);
                intent.putExtra("limit_2", 5);
                intent.putExtra("value",dayinsudu.getText().toString());
                intent.putExtra("title", "打印速度");
                intent.putExtra("key", "dayinsudu");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutDayinnongdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Print density allows 1 to 10, sent with no unit.
                intent.putExtra("limit_1", 1);
                intent.putExtra("limit_2", 10);
                intent.putExtra("value",dayinnongdu.getText().toString());
                intent.putExtra("title", "打印浓度");
                intent.putExtra("key", "dayinnongdu");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutShuangpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Limits go in as float extras, not ints, along with type float, so the receiver
                // must read them as floats.
                intent.putExtra("limit_1", 0.1f);
                intent.putExtra("limit_2", 1f);
                intent.putExtra("value",shuangpai.getText().toString());
                intent.putExtra("title", "双排字比例");
                intent.putExtra("key", "DoubleTextScale");
                intent.putExtra("type", "float");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        layoutSanpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingDefaultActivity.this,SettingDefaultValueActivity.class);
                // Same 0.1 to 1 float range as the double-row scale, stored under ThreeTextScale.
                intent.putExtra("limit_1", 0.1f);
                intent.putExtra("limit_2", 1f);
                intent.putExtra("value",sanpai.getText().toString());
                intent.putExtra("title", "三排字比例");
                intent.putExtra("key", "ThreeTextScale");
                intent.putExtra("type", "float");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the saved JYUser, clears its login flag and saves it back before the login
                // screen opens.
                JYUser user = ASManager.getASObject(JYUser.class);
                user.isLogin = false;
                ASManager.saveObject(user);
                // Launched from MainApplication.currentActivity rather than this activity, and
                // this activity is not finished here.
                MainApplication.currentActivity.startActivity(new Intent(MainApplication.currentActivity, JYLoginActivity.class));
                // Posted after the user object is saved, so subscribers to JYUserChangeEvent read
                // the logged-out state.
                EventBus.getDefault().post(new JYUserChangeEvent());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; setup happens in the lifecycle hooks overridden above.
        super.onCreate(savedInstanceState);
    }
}
