/*
 * Shows the main editing screen: a toolbar of buttons and a preview area, rlMain, that is rebuilt
 * as a scaled on-screen copy of the current ViewConfig. reFreshPagerView reads the config from
 * ViewConfigManager and lets TextModel compute element boxes, plus TextModel_2 for a second page
 * when mainText_2 is non-empty. It turns each SingleTextModel into a positioned TextView or
 * ImageView inside a white FrameLayout. The preview is rebuilt on first layout, after the auto and
 * isHeng toggles, and whenever a RefreshViewEvent arrives on the EventBus. State is shared through
 * the static Global fields calculateType, isHeng and MAIN_VIEW_HEIGHT and this class's static
 * scaleY_1, scaleY_2 and mContext, and most editing buttons refuse to act while Global.isHeng is
 * set.
 */
package com.torvoza.New.activity;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.JingYu.Activity.DeviceListActivity;
import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Activity.JYQueueActivity;
import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.SingleTextModel;
import com.torvoza.New.Model.TextModel;
import com.torvoza.New.Model.TextModel_2;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.fragment.SettingLuokuanFragment;
import com.torvoza.New.fragment.SettingTestFragment;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.New.view.PowerFullLayout;
import com.cpic.team.basetools.model.LogoutEvent;
import com.jingyu.print.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseHomeActivity {

    /**
     * Toolbar and layout views bound by ButterKnife.bind in loadXml; they stay null until that
     * call.
     */
    @BindView(R.id.btn_banmian)
    TextView btnBanmian;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.btn_text)
    TextView btnText;
    @BindView(R.id.btn_moban)
    TextView btnMoban;
    @BindView(R.id.btn_device)
    TextView btnDevice;
    @BindView(R.id.btn_dayin)
    TextView btnDayin;
    @BindView(R.id.btn_shezhi)
    TextView btnShezhi;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Mirrors btnZidong's selected state; only setAuto writes it, and the zidong click reads it to
     * derive Global.calculateType.
     */
    private boolean auto = false;
    @BindView(R.id.btn_zidong)
    TextView btnZidong;

    /**
     * Replaced with a new instance on every reFreshPagerView; the previous one is dropped by
     * rlMain.removeAllViews.
     */
    private PowerFullLayout powerFullLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_layout_left)
    FrameLayout menuLayoutLeft;
    @BindView(R.id.btn_luokuan)
    TextView btnLuokuan;
    @BindView(R.id.parentFl)
    RelativeLayout parentFl;
    @BindView(R.id.btn_hengban)
    TextView btnHengban;

    /**
     * Local copy of the isHeng toggle; setHengban writes it together with Global.isHeng so both
     * stay equal, and the hengban click flips it.
     */
    private boolean hengban = false;
    /**
     * Assigned in loadXml, so the static holds the most recently created HomeActivity for other
     * classes to reach.
     */
    public static Context mContext;
    @BindView(R.id.btn_quene)
    TextView btnQuene;
    @BindView(R.id.btn_shop)
    TextView btnShop;

    /**
     * Vertical stretch factors of the first and second page, copied from TextModel.scaleYY and
     * TextModel_2.scaleYY during a refresh; scaleY_2 keeps its last value when a refresh draws
     * only one page.
     */
    public static float scaleY_1 = 1.0f;
    public static float scaleY_2 = 1.0f;

    /**
     * Only forwards to the base class; window setup, binding and listeners happen in the
     * overridden hooks below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Unregisters from EventBus to match the register in loadXml; without it the default bus would
     * keep holding this destroyed activity and delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only adjusts the status bar text colour through StatusBarUtil, passing false.
     */
    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    /**
     * Sets the window flag and content view, binds views and registers with EventBus; initView and
     * registerListener depend on the binding done here.
     */
    @Override
    protected void loadXml() {

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView and come before initView or registerListener touch
        // any @BindView field, which are null until then.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the two @Subscribe handlers receive events only
        // between these calls.
        EventBus.getDefault().register(this);

        mContext = this;
    }

    /**
     * Runs with views already bound; all size-dependent work is deferred to a posted runnable.
     */
    @Override
    protected void initView() {


        // Locked closed so the user cannot swipe the left drawer open; the banmian and luokuan
        // buttons still open and close it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Obtains PrintManager through getInstance with this activity; the return value is not
        // kept.
        PrintManager.getInstance(this);

        // Posted so it runs after rlMain has been laid out; read directly in initView, getHeight
        // would still be 0 before the first layout pass.
        rlMain.post(new Runnable() {
            @Override
            public void run() {

                // Stores the measured preview height in Global.MAIN_VIEW_HEIGHT before the first
                // reFreshPagerView call.
                Global.MAIN_VIEW_HEIGHT = rlMain.getHeight();

                // Syncs the zidong button with the current layout mode: calculateType 2 means auto
                // on, any other value means off.
                if (Global.calculateType == 2)
                    setAuto(true);
                else
                    setAuto(false);

                // First build of the preview, after the height and auto state are in place.
                reFreshPagerView();

            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshViewEvent viewEvent) {
        reFreshPagerView();
    }

    /**
     * Clears every entry in the base class's preferences editor, applies it asynchronously, opens
     * JYLoginActivity and finishes this screen so Back does not return here.
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {

        editor.clear();
        editor.apply();
        startActivity(new Intent(this, JYLoginActivity.class));
        finish();

    }

    @Override
    protected void registerListener() {
        // Asks for external storage write access on each registration while it is not granted;
        // request code 20001 tags the answer in the permission result callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    20001);
        }

        // Toggles the left drawer: if open it only closes; otherwise it puts a new
        // SettingTestFragment into menu_layout_left and opens the drawer. Refused with a toast
        // while Global.isHeng is set.
        btnBanmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.isHeng) {
                    showShortToast("横板状态下不允许编辑");
                    return;
                }
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    SettingTestFragment settingFragment = new SettingTestFragment();
                    // Uses the platform FragmentManager, matching the
                    // android.app.FragmentTransaction import. replace drops whatever fragment the
                    // drawer held, and commit is queued, so the drawer may start opening before
                    // the fragment is attached.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.menu_layout_left, settingFragment);
                    transaction.commit();

                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Same drawer toggle as btnBanmian but loads SettingLuokuanFragment; both share
        // menu_layout_left, so opening one replaces the other.
        btnLuokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Global.isHeng) {
                    showShortToast("横板状态下不允许编辑");
                    return;
                }

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    SettingLuokuanFragment fragment = new SettingLuokuanFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.menu_layout_left, fragment);
                    transaction.commit();

                    drawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });

        // Opens TextSettingActivity unless Global.isHeng is set.
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Global.isHeng) {
                    showShortToast("横板状态下不允许编辑");
                    return;
                }

                startActivity(new Intent(HomeActivity.this, TextSettingActivity.class));
            }
        });

        // Flips auto layout. setAuto runs first so auto already holds the new value when
        // calculateType is derived: on gives 2, off gives 1. The choice is stored under the
        // zidongpaiban key in default SharedPreferences, and the preview is rebuilt with it.
        btnZidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Global.isHeng) {
                    showShortToast("横板状态下不允许编辑");
                    return;
                }

                setAuto(!auto);
                Global.calculateType = auto ? 2 : 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("zidongpaiban", auto).apply();
                reFreshPagerView();
            }
        });

        // Not gated by Global.isHeng, since this button turns it on and off; setHengban updates
        // Global.isHeng before the rebuild so the new rotation rules apply.
        btnHengban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setHengban(!hengban);
                reFreshPagerView();
            }
        });

        // Opens TempletActivity unless Global.isHeng is set.
        btnMoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Global.isHeng) {
                    showShortToast("横板状态下不允许编辑");
                    return;
                }

                startActivity(new Intent(HomeActivity.this, TempletActivity.class));
            }
        });

        // The device list, print, queue and settings screens open regardless of Global.isHeng.
        btnDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, DeviceListActivity.class));
            }
        });

        btnDayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, PrinterActivity.class));
            }
        });

        btnQuene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, JYQueueActivity.class));

            }
        });

        btnShezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
            }
        });

        // Asks for confirmation, then copies the current ViewConfig into a new ConfigData row.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("保存");
                builder.setMessage("保存至模板?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Read when the user confirms, not when the dialog was built, so it holds
                        // the values current at that moment.
                        ViewConfig viewConfig = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();

                        // Copies field by field; any ViewConfig field not copied here, such as
                        // text_ttf, is not stored in the row.
                        ConfigData data = new ConfigData();
                        data.setMainText(viewConfig.mainText);

                        // Copied only when non-empty, so a single-page config leaves ConfigData's
                        // own default for this field.
                        if (!TextUtils.isEmpty(viewConfig.mainText_2))
                            data.setMainText_2(viewConfig.mainText_2);

                        data.setPagerWith(viewConfig.pagerWith);
                        data.setPagerHeight(viewConfig.pagerHeight);
                        data.setTextH(viewConfig.textH);
                        data.setTextWdigital(viewConfig.textWdigital);
                        data.setTextW(viewConfig.textW);
                        data.setShangkong(viewConfig.shangkong);
                        data.setXiakong(viewConfig.xiakong);
                        data.setHengpian(viewConfig.hengpian);
                        data.setShupian(viewConfig.shupian);

                        data.setHuabian(viewConfig.huabian);
                        data.setHuabianMargin(viewConfig.huabianMargin);

                        data.setReverse(viewConfig.reverse);
                        data.setCutline(viewConfig.cutline);
                        data.setYanwei(viewConfig.yanwei);

                        // Each confirmation inserts a new row through the config DAO; nothing here
                        // checks for an existing template with the same values. A SQLException is
                        // only printed, and the toast and dismiss below still run.
                        try {
                            DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().create(data);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(HomeActivity.this, "保存成功,请到模板中查看", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Opens the fixed web address with ACTION_VIEW, letting the system choose the app that
        // handles it.
        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/invokeWechat/index.html"));
                startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the whole preview from the current ViewConfig. Each call clears rlMain and creates
     * a new PowerFullLayout holding one white FrameLayout with id packed, centred horizontally.
     * Every SingleTextModel becomes a child whose size and margins are its model box divided by
     * getViewScale. With an empty mainText_2 the frame is one page wide; otherwise it is two pages
     * wide and TextModel_2's elements are shifted right by getViewWith.
     */
    private void reFreshPagerView() {

        // Clearing first means repeated calls never stack previews; the previous PowerFullLayout
        // and every view built for it are discarded.
        rlMain.removeAllViews();

        // Read fresh on every call, so values saved by other screens show up on the next refresh.
        ViewConfig viewConfig = ViewConfigManager.getInstance(this).getViewConfig();

        powerFullLayout = new PowerFullLayout(HomeActivity.this);
        // rlMain is a RelativeLayout, so when the view is added it converts these FrameLayout
        // params into its own type, keeping the MATCH_PARENT sizes.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        powerFullLayout.setLayoutParams(layoutParams);
        rlMain.addView(powerFullLayout);

        // text_ttf 1 to 4 picks a bundled font; any other value leaves typeface null, and TextView
        // then uses its default face.
        Typeface typeface = null;
        if (viewConfig.text_ttf == 1) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/hanzi.ttf");
        } else if (viewConfig.text_ttf == 2) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ2.ttf");
        } else if (viewConfig.text_ttf == 3) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ3.ttf");
        } else if (viewConfig.text_ttf == 4) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ4.ttf");
        }

        // Luokuan text always uses this face, whatever text_ttf says.
        Typeface typeface_lk = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/LK.ttf");

        // An empty or null mainText_2 selects single-page mode.
        if (TextUtils.isEmpty(viewConfig.mainText_2)) {

            // PowerFullLayout receives the page width in view pixels, the same width the inner
            // frame gets.
            powerFullLayout.setPageWith(viewConfig.getViewWith());
            int containerWidth = viewConfig.getViewWith();

            // Every element is added to this frame; its width is exactly one page, and its left
            // edge is the origin for all model x values.
            FrameLayout fl = new FrameLayout(HomeActivity.this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(containerWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fl.setLayoutParams(lp);
            // Only the page-sized frame is painted white.
            fl.setBackgroundColor(getResources().getColor(R.color.color_white));
            fl.setId(R.id.packed);
            powerFullLayout.addView(fl);

            // TextModel computes the element boxes from the config; the fields read below hold
            // them in model units.
            TextModel mTextModel = new TextModel(viewConfig);

            // Order matters: FrameLayout draws later children on top, so the fixed groups (yanwei,
            // name, phone, etc1, etc2, huabian, cutline, logo) draw over the text rows.
            // multiRowList holds lists of rows, so each one is flattened one level into list.
            List<List<SingleTextModel>> list = new ArrayList<>();

            list.addAll(mTextModel.singleRowList);
            for (List<List<SingleTextModel>> rowList : mTextModel.multiRowList) {
                list.addAll(rowList);
            }

            list.add(mTextModel.yanweiViewElements);
            list.add(mTextModel.nameViewElements);
            list.add(mTextModel.phoneViewElements);
            list.add(mTextModel.etc1ViewElements);
            list.add(mTextModel.etc2ViewElements);
            list.add(mTextModel.huabianViewElements);
            list.add(mTextModel.cutlineViewElements);
            list.add(mTextModel.logoViewElements);

            // Stored before the views are built; the same factor stretches each non-luokuan text
            // view below.
            scaleY_1 = mTextModel.scaleYY;

            for (List<SingleTextModel> ele : list) {
                for (SingleTextModel singleTextModel : ele) {
                    // Dispatches on element type; an element of any other type adds no view.
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {

                        TextView textView = new TextView(HomeActivity.this);

                        // Preview text is always black.
                        textView.setTextColor(Color.BLACK);

                        // Luokuan characters get the LK face and no vertical stretch; other
                        // characters get the chosen face and scaleYY.
                        if (singleTextModel.isLuokuan) {

                            textView.setTypeface(typeface_lk);
                        } else {
                            textView.setTypeface(typeface);
                            textView.setScaleY(mTextModel.scaleYY);
                        }

                        textView.setText(singleTextModel.text);
                        // Hanzi size is the box width in view pixels, and digit size is the box
                        // height minus one pixel. Example with getViewScale 2: a hanzi box 120
                        // wide gives 60 px text, and a digit box 80 high gives 39 px.
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.w / viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / viewConfig.getViewScale()) - 1);
                        }

                        // Centres the glyph in its fixed-size box; rotation pivots on the view
                        // centre by default, so a turned glyph stays inside its box.
                        textView.setGravity(Gravity.CENTER);

                        // In isHeng mode every text view is turned 90 degrees; otherwise only the
                        // listed full-width and ASCII punctuation and bracket characters are
                        // turned.
                        if (Global.isHeng) {
                            textView.setRotation(90);
                        } else {
                            if (singleTextModel.text.equals("；")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("，")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("、")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("：")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("（")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(";")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("(")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(")")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("）")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("【")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("】")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("{")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("}")) {
                                textView.setRotation(90);
                            }
                        }

                        // Model coordinates become view pixels by dividing by getViewScale and
                        // casting to int, which drops any fraction. Example with scale 2: a box at
                        // x 30, y 51, size 41 by 60 gets leftMargin 15, topMargin 25 and size 20
                        // by 30.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        textView.setLayoutParams(params);
                        fl.addView(textView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {

                        ImageView imageView = new ImageView(HomeActivity.this);
                        // Seven pattern images; viewConfig.huabian selects one, counting from 1.
                        int[] huabians = new int[]{R.mipmap.pattern1,
                                R.mipmap.pattern2,
                                R.mipmap.pattern3,
                                R.mipmap.pattern4,
                                R.mipmap.pattern5,
                                R.mipmap.pattern6,
                                R.mipmap.pattern7};

                        // huabian 1 picks pattern1 and 7 picks pattern7; values outside 1 to 7
                        // throw ArrayIndexOutOfBoundsException here.
                        int select = viewConfig.huabian - 1;
                        imageView.setImageResource(huabians[select]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {

                        // A cutline is drawn as a solid colorBlackWord rectangle that fills the
                        // element's box.
                        ImageView imageView = new ImageView(HomeActivity.this);

                        imageView.setBackgroundResource(R.color.colorBlackWord);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {

                        ImageView imageView = new ImageView(HomeActivity.this);

                        // Chooses the tail image by pagerWith in bands of ten, so 65 falls in 60
                        // to 69 and gets tail_60. Below 50, or at 100 and above, no background is
                        // set and the box stays empty.
                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60)
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70)
                            imageView.setBackgroundResource(R.mipmap.tail_60);
                        else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80)
                            imageView.setBackgroundResource(R.mipmap.tail_70);
                        else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90)
                            imageView.setBackgroundResource(R.mipmap.tail_80);
                        else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100)
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {

                        // A logo is shown as a plain gray rectangle the size of its box.
                        ImageView imageView = new ImageView(HomeActivity.this);
                        imageView.setBackgroundColor(Color.GRAY);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    }
                }
            }

        } else {

            // Two-page mode: the frame is twice the page width, with page one in the left half and
            // TextModel_2's page in the right half.
            powerFullLayout.setPageWith(viewConfig.getViewWith() * 2);

            // Example: getViewWith 400 gives an 800-pixel frame, with page two starting at x 400.
            int containerWidth = viewConfig.getViewWith() * 2;

            FrameLayout fl = new FrameLayout(HomeActivity.this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(containerWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fl.setLayoutParams(lp);
            fl.setBackgroundColor(getResources().getColor(R.color.color_white));
            fl.setId(R.id.packed);
            powerFullLayout.addView(fl);

            // Built the same way as in single-page mode; its textModel_2 field supplies the second
            // page below.
            TextModel mTextModel = new TextModel(viewConfig);

            List<List<SingleTextModel>> list = new ArrayList<>();
            list.addAll(mTextModel.singleRowList);
            for (List<List<SingleTextModel>> rowList : mTextModel.multiRowList) {
                list.addAll(rowList);
            }
            list.add(mTextModel.yanweiViewElements);
            list.add(mTextModel.nameViewElements);
            list.add(mTextModel.phoneViewElements);
            list.add(mTextModel.etc1ViewElements);
            list.add(mTextModel.etc2ViewElements);
            list.add(mTextModel.huabianViewElements);
            list.add(mTextModel.cutlineViewElements);
            list.add(mTextModel.logoViewElements);

            // scaleY_1 comes from page one's TextModel in both branches.
            scaleY_1 = mTextModel.scaleYY;

            for (List<SingleTextModel> ele : list) {
                for (SingleTextModel singleTextModel : ele) {
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {

                        TextView textView = new TextView(HomeActivity.this);

                        textView.setTextColor(Color.BLACK);
                        if (singleTextModel.isLuokuan) {
                            textView.setTypeface(typeface_lk);
                        } else {
                            textView.setTypeface(typeface);
                            textView.setScaleY(mTextModel.scaleYY);
                        }

                        textView.setText(singleTextModel.text);
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.w / viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / viewConfig.getViewScale()) - 1);
                        }

                        textView.setGravity(Gravity.CENTER);

                        // Together with the next block, every text view on page one ends up turned
                        // 90 degrees in isHeng mode, luokuan ones included, because the second
                        // check rotates unconditionally.
                        if (Global.isHeng) {
                            if (!singleTextModel.isLuokuan) {
                                textView.setRotation(90);
                            }
                        }

                        if (Global.isHeng) {
                            textView.setRotation(90);
                        } else {
                            if (singleTextModel.text.equals("；")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("，")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("、")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("：")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("（")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(";")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("(")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(")")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("）")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("【")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("】")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("{")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("}")) {
                                textView.setRotation(90);
                            }
                        }

                        // Page one keeps the unshifted x, as in single-page mode.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        textView.setLayoutParams(params);
                        fl.addView(textView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {

                        ImageView imageView = new ImageView(HomeActivity.this);
                        int[] huabians = new int[]{R.mipmap.pattern1,
                                R.mipmap.pattern2,
                                R.mipmap.pattern3,
                                R.mipmap.pattern4,
                                R.mipmap.pattern5,
                                R.mipmap.pattern6,
                                R.mipmap.pattern7};

                        // Same 1-to-7 mapping from huabian to pattern image as in single-page
                        // mode.
                        int select = viewConfig.huabian - 1;
                        imageView.setImageResource(huabians[select]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {

                        ImageView imageView = new ImageView(HomeActivity.this);

                        imageView.setBackgroundResource(R.color.colorBlackWord);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {

                        ImageView imageView = new ImageView(HomeActivity.this);

                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60)
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70)
                            imageView.setBackgroundResource(R.mipmap.tail_60);
                        else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80)
                            imageView.setBackgroundResource(R.mipmap.tail_70);
                        else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90)
                            imageView.setBackgroundResource(R.mipmap.tail_80);
                        else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100)
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {

                        ImageView imageView = new ImageView(HomeActivity.this);
                        imageView.setBackgroundColor(Color.GRAY);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) (singleTextModel.x / viewConfig.getViewScale());
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    }
                }
            }

            // Second page is laid out to the right of the first one
            TextModel_2 mTextModel_2 = mTextModel.textModel_2;

            // Page two's text rows come from TextModel_2; doubleRowRowList is flattened one level,
            // as multiRowList is for page one.
            List<List<SingleTextModel>> list2 = new ArrayList<>();
            list2.addAll(mTextModel_2.singleRowList);
            for (List<List<SingleTextModel>> rowList : mTextModel_2.doubleRowRowList) {
                list2.addAll(rowList);
            }

            list2.add(mTextModel_2.yanweiViewElements);
            list2.add(mTextModel_2.nameViewElements);
            list2.add(mTextModel_2.phoneViewElements);
            list2.add(mTextModel_2.etc1ViewElements);
            list2.add(mTextModel_2.etc2ViewElements);
            list2.add(mTextModel_2.huabianViewElements);
            list2.add(mTextModel_2.cutlineViewElements);
            list2.add(mTextModel.logoViewElements);

            // Written only when a second page exists.
            scaleY_2 = mTextModel_2.scaleYY;

            // Builds the same kinds of views as page one; the differences are the stretch factor,
            // the rotation rule and the horizontal offset.
            for (List<SingleTextModel> ele : list2) {
                for (SingleTextModel singleTextModel : ele) {
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {

                        TextView textView = new TextView(HomeActivity.this);

                        textView.setTextColor(Color.BLACK);
                        if (singleTextModel.isLuokuan) {
                            textView.setTypeface(typeface_lk);
                        } else {
                            textView.setTypeface(typeface);
                            // Page two's non-luokuan text uses its own stretch factor, which can
                            // differ from page one's.
                            textView.setScaleY(mTextModel_2.scaleYY);
                        }
                        textView.setText(singleTextModel.text);
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.w / viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / viewConfig.getViewScale()) - 1);
                        }

                        // On page two isHeng turns only non-luokuan text, so luokuan characters
                        // stay upright here, unlike on page one.
                        if (Global.isHeng) {
                            if (!singleTextModel.isLuokuan) {
                                textView.setRotation(90);
                            }
                        } else {
                            if (singleTextModel.text.equals("；")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("，")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("、")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("：")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("（")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(";")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("(")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals(")")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("）")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("【")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("】")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("{")) {
                                textView.setRotation(90);
                            } else if (singleTextModel.text.equals("}")) {
                                textView.setRotation(90);
                            }
                        }

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        // Adds getViewWith, already in view pixels, to the scaled x. Example:
                        // getViewWith 400, x 30 and scale 2 give 400 + 15 = 415.
                        params.leftMargin = (int) ((viewConfig.getViewWith() + singleTextModel.x / viewConfig.getViewScale()));
                        textView.setLayoutParams(params);
                        fl.addView(textView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {

                        ImageView imageView = new ImageView(HomeActivity.this);
                        int[] huabians = new int[]{R.mipmap.pattern1,
                                R.mipmap.pattern2,
                                R.mipmap.pattern3,
                                R.mipmap.pattern4,
                                R.mipmap.pattern5,
                                R.mipmap.pattern6,
                                R.mipmap.pattern7};

                        // Same 1-to-7 mapping from huabian as on page one.
                        int select = viewConfig.huabian - 1;
                        imageView.setImageResource(huabians[select]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) ((viewConfig.getViewWith() + singleTextModel.x / viewConfig.getViewScale()));
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {

                        // Cutline, yanwei and logo boxes on page two are shifted by the same
                        // getViewWith offset as the text.
                        ImageView imageView = new ImageView(HomeActivity.this);

                        imageView.setBackgroundResource(R.color.colorBlackWord);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) ((viewConfig.getViewWith() + singleTextModel.x / viewConfig.getViewScale()));
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {

                        ImageView imageView = new ImageView(HomeActivity.this);

                        // Same pagerWith bands as page one; the tail image depends on the shared
                        // paper width, not on which page it is on.
                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60)
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70)
                            imageView.setBackgroundResource(R.mipmap.tail_60);
                        else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80)
                            imageView.setBackgroundResource(R.mipmap.tail_70);
                        else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90)
                            imageView.setBackgroundResource(R.mipmap.tail_80);
                        else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100)
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) ((viewConfig.getViewWith() + singleTextModel.x / viewConfig.getViewScale()));
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {

                        ImageView imageView = new ImageView(HomeActivity.this);
                        imageView.setBackgroundColor(Color.GRAY);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (singleTextModel.w / viewConfig.getViewScale()), (int) (singleTextModel.h / viewConfig.getViewScale()));
                        params.topMargin = (int) (singleTextModel.y / viewConfig.getViewScale());
                        params.leftMargin = (int) ((viewConfig.getViewWith() + singleTextModel.x / viewConfig.getViewScale()));
                        imageView.setLayoutParams(params);
                        fl.addView(imageView);
                    }
                }
            }
        }
    }

    /**
     * Sets the field and the button's selected state and text colour together;
     * Global.calculateType and the stored preference are left to the zidong click.
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
        btnZidong.setSelected(auto);
        btnZidong.setTextColor(auto ? getResources().getColor(R.color.white) : getResources().getColor(R.color.main_color));
    }

    /**
     * Keeps the local hengban, Global.isHeng and btnHengban's selected state, label and colour in
     * step. Callers must then call reFreshPagerView for the preview to show the new mode.
     */
    public void setHengban(boolean hengban) {
        this.hengban = hengban;
        Global.isHeng = hengban;
        btnHengban.setSelected(hengban);
        btnHengban.setText(hengban ? "横版" : "竖版");
        btnHengban.setTextColor(hengban ? getResources().getColor(R.color.white) : getResources().getColor(R.color.main_color));
    }
}
