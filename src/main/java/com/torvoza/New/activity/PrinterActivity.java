/*
 * Shows the print screen, where speed, density and copy count are chosen, then sends label-printer
 * command text to the connected printer or adds it to the print queue. The three AmountView
 * steppers write their values into Global and post a RefreshViewEvent so that other subscribers
 * can recalculate. The start and queue buttons copy the stepper positions back into Global and
 * call print. print first stores the current ViewConfig as a ConfigHosData row, then builds a byte
 * payload from PrintModel.dataStr, the optional PrintModel.dataStr2 and a trailing blank-label
 * feed. Printing, blank feed and queuing each require PrintManager.isConnect; the connection label
 * is refreshed in onResume and on each RefreshBlueEvent.
 */
package com.torvoza.New.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.JingYu.Bean.JYPrintQueueBean;
import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.New.view.AmountView;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class PrinterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.amount_sudu)
    AmountView amountSudu;
    @BindView(R.id.amount_nongdu)
    AmountView amountNongdu;
    @BindView(R.id.amount_fenshu)
    AmountView amountFenshu;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.empty)
    Button empty;
    @BindView(R.id.queue)
    Button queue;

    /**
     * Last payload built by print; it starts empty and is overwritten on each print call, while
     * printEmpty builds its own local array.
     */
    byte[] datas = new byte[0];

    @Override
    protected void getIntentData(Bundle intent) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_print);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates; every @BindView field is null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText("打印");
        // The copy count starts from Global.fenshu, so reopening the screen keeps the last chosen
        // count; the minimum of 1 means at least one copy.
        amountFenshu.setMinValue(1);
        amountFenshu.setCurrentValue(Global.fenshu);

        amountSudu.setMinValue(1);
        // Global.speedPositon is set by the start and queue handlers, so until one of them runs
        // the stored preference "dayinsudu" (default 1) is used; those handlers always store
        // String.valueOf of an int, which parseInt reads back.
        if (Global.speedPositon != null) {
            amountSudu.setCurrentValue(Integer.parseInt(Global.speedPositon));
        } else {
            int dayinsudu = PreferenceManager.getDefaultSharedPreferences(this).getInt("dayinsudu", 1);
            amountSudu.setCurrentValue(dayinsudu);
        }
        // Speed ranges from 1 to 5; density below ranges from 1 to 10, with a stored default of 4.
        amountSudu.setMaxValue(5);

        amountNongdu.setMinValue(1);
        if (Global.densityPosition != null) {
            amountNongdu.setCurrentValue(Integer.parseInt(Global.densityPosition));
        } else {
            int dayinnongdu = PreferenceManager.getDefaultSharedPreferences(this).getInt("dayinnongdu", 4);
            amountNongdu.setCurrentValue(dayinnongdu);
        }
        amountNongdu.setMaxValue(10);
    }

    @Override
    protected void registerListener() {

        // Each stepper change writes its value into Global at once and posts a RefreshViewEvent
        // carrying Global.calculateType. Density and speed go into Global.density and
        // Global.speed, which getKongzouStr and printEmpty read, while the *Position fields are
        // written only by the start and queue handlers.
        amountNongdu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int position) {
                Global.density = String.valueOf(position);
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                EventBus.getDefault().post(event);
            }
        });
        amountSudu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int position) {
                Global.speed = String.valueOf(position);
                //EventBus
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                EventBus.getDefault().post(event);
            }
        });
        amountFenshu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int position) {
                // print reads Global.fenshu, either as the PRINT count or as the number of queue
                // entries.
                Global.fenshu = position;
                // EventBus
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                EventBus.getDefault().post(event);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning for printers needs location permission. With it, the printer list
                // opens; otherwise EasyPermissions asks for it with request code 100, and nothing
                // in this handler opens the list after that request.
                String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                if (EasyPermissions.hasPermissions(PrinterActivity.this, perms)) {
                    // Already have permission, do the thing
                    startActivity(new Intent(PrinterActivity.this, PrintListActivity.class));
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(PrinterActivity.this, "扫描打印机需要定位权限", 100, perms);
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper positions are saved into Global before printing, so that initView
                // restores them, rather than the stored preferences, the next time the screen
                // opens.
                Global.speedPositon = String.valueOf(amountSudu.getCurrentValue());
                Global.densityPosition = String.valueOf(amountNongdu.getCurrentValue());
                //判断当前连接情况、是否打印机，获取打印机全局配置
                if (PrintManager.isConnect) {
                    // true prints immediately; the queue button passes false to enqueue instead.
                    print(true);
                } else {
                    Toast.makeText(PrinterActivity.this, "打印机未连接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        queue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.speedPositon = String.valueOf(amountSudu.getCurrentValue());
                Global.densityPosition = String.valueOf(amountNongdu.getCurrentValue());
                //判断当前连接情况、是否打印机，获取打印机全局配置
                if (PrintManager.isConnect) {
                    print(false);
                } else {
                    Toast.makeText(PrinterActivity.this, "打印机未连接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断当前连接情况、是否打印机，获取打印机全局配置
                if (PrintManager.isConnect) {
                    // The blank feed uses the current Global.speed and Global.density; the stepper
                    // positions are not saved on this path.
                    printEmpty();
                } else {
                    Toast.makeText(PrinterActivity.this, "打印机未连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 空跑一页
     */
    private void printEmpty() {
        // Builds the same command text as getKongzouStr: clear, direction, speed and density, then
        // a 70 mm by 30 mm label with zero gap printed once, which feeds one blank label.
        String speedStr = "SPEED " + Global.speed + "\r\n"; //速度
        String densityStr = "DENSITY " + Global.density + "\r\n"; //浓度
        String blankLabel = "SIZE 70 mm,30 mm\r\n" + "GAP 0,0\r\n" + "CODEPAGE UTF-8\r\n" + "CLS\r\n" + "PRINT 1\r\n";
        String kongzou = "CLS\r\n" + "DIRECTION 1,0\r\n"
                + speedStr
                + densityStr
                + blankLabel;
        byte[] datas = new byte[0];
        try {
            // UTF-8 is a standard charset that is always present, so the catch branch is not
            // expected to leave the array empty.
            datas = kongzou.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PrintManager.getInstance(this).writeData(datas);
    }

    private void saveHos() {
        //读取全局config，保存打印机配置
        ViewConfig config = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();
        ConfigHosData hosData = new ConfigHosData();
        hosData.setMainText(config.mainText);
        // mainText_2 is copied only when it is non-empty, so single-text entries leave it unset in
        // the row.
        if (!TextUtils.isEmpty(config.mainText_2)) {
            hosData.setMainText_2(config.mainText_2);
        }
        hosData.setPagerWith(config.pagerWith);
        hosData.setPagerHeight(config.pagerHeight);
        hosData.setTextH(config.textH);
        hosData.setTextWdigital(config.textWdigital);
        hosData.setTextW(config.textW);
        hosData.setShangkong(config.shangkong);
        hosData.setXiakong(config.xiakong);
        hosData.setHengpian(config.hengpian);
        hosData.setShupian(config.shupian);
        hosData.setHuabian(config.huabian);
        hosData.setHuabianMargin(config.huabianMargin);
        hosData.setReverse(config.reverse);
        hosData.setCutline(config.cutline);
        hosData.setYanwei(config.yanwei);
        try {
            // create inserts a new row on every call; a SQLException is only logged, and print
            // continues whatever the outcome.
            DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().create(hosData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Refreshing here picks up connection changes made while another screen, such as
        // PrintListActivity, was in front.
        super.onResume();
        //判断当前连接情况、是否打印机，获取打印机全局配置
        if (PrintManager.isConnect) {
            status.setText("已连接");
            status.setTextColor(getResources().getColor(R.color.main_blue_color));
        } else {
            status.setText("未连接");
            status.setTextColor(getResources().getColor(R.color.red));
        }
    }

    // connectBt posts this from the thread that connects, so it is delivered on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshBlueEvent event) {
        if (PrintManager.isConnect) {
            status.setText("已连接");
            status.setTextColor(getResources().getColor(R.color.main_blue_color));
        } else {
            status.setText("未连接");
            status.setTextColor(getResources().getColor(R.color.red));
            // Only the disconnected branch shows a toast, so a connect event just updates the
            // label.
            showShortToast("已断开链接");
        }
    }

    private void print(boolean current) {
        // The config is saved before the payload is built, in both immediate and queued mode.
        saveHos();
        //重新拼接文字
        if (current) {
            // Single-part case: the main data ends with PRINT n, where n is Global.fenshu; for
            // example, fenshu 3 gives "PRINT 3".
            String printStr = "PRINT " + Global.fenshu + "\r\n";
            String shanglianStr_2 = "";
            // When a second part exists (dataStr2 non-empty), it is sent first with PRINT 1 and a
            // blank feed, and the main part is also forced to PRINT 1. Only one pair comes out
            // whatever fenshu is, which the toast below reports when fenshu is above 1.
            if (PrintModel.dataStr2.length() > 0) {
                shanglianStr_2 = PrintModel.dataStr2 + "PRINT 1\r\n" + getKongzouStr();
                printStr = "PRINT 1\r\n";
            }

            // Final order: [dataStr2 + PRINT 1 + blank feed], then dataStr + PRINT n + blank feed.
            // Each blank feed also resends SPEED and DENSITY.
            String shanglian = PrintModel.dataStr + printStr + getKongzouStr();
            try {
                datas = (shanglianStr_2 + shanglian).getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (datas == null) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            PrintManager.getInstance(this).writeData(datas);
            if (Global.fenshu > 1 && PrintModel.dataStr2.length() > 0) {
                showShortToast("开始打印，双联立即打印只能打印一份");
            } else {
                showShortToast("开始打印");
            }

            // The screen closes right after the write is handed to PrintManager.
            finish();
        } else {
            String shanglianStr_2 = "";
            // Queued mode builds one payload that prints each part once, then adds it fenshu times
            // to PrintModel.printQueue, so copies become separate entries; for example, fenshu 2
            // adds two beans that share the same byte array.
            if (PrintModel.dataStr2.length() > 0) {
                shanglianStr_2 = PrintModel.dataStr2 + "PRINT 1\r\n" + getKongzouStr();
            }

            String shanglian = PrintModel.dataStr + "PRINT 1\r\n" + getKongzouStr();
            try {
                datas = (shanglianStr_2 + shanglian).getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (datas == null) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < Global.fenshu; i++) {

                // The entry's label is the main text, or both texts with upper and lower prefixes
                // when a second part exists. It is read from PrintModel.currentViewConfig, not
                // from the config saved by saveHos.
                String text = PrintModel.currentViewConfig.mainText;
                if (PrintModel.dataStr2.length() > 0) {
                    text = "上联：" + PrintModel.currentViewConfig.mainText + "\n下联："
                            + PrintModel.currentViewConfig.mainText_2;
                }
                JYPrintQueueBean bean = new JYPrintQueueBean(text, datas);
                PrintModel.printQueue.add(bean);
            }

            showShortToast("已加入队列");

            finish();
        }


    }

    /**
     * 空走一页的指令
     */
    private String getKongzouStr() {
        // Global.speed and Global.density are read at call time, so the feed carries the values
        // the steppers last set.
        String speedStr = "SPEED " + Global.speed + "\r\n"; //速度
        String densityStr = "DENSITY " + Global.density + "\r\n"; //浓度
        String blankLabel = "SIZE 70 mm,30 mm\r\n" + "GAP 0,0\r\n" + "CODEPAGE UTF-8\r\n" + "CLS\r\n" + "PRINT 1\r\n";
        String kongzou = "CLS\r\n" + "DIRECTION 1,0\r\n"
                + speedStr
                + densityStr
                + blankLabel;
        return kongzou;
    }

    //save log
    private FileOutputStream out;
    /**
     * PATH_LOGCAT and out are assigned by the background thread in writeTxtLog.
     */
    private String PATH_LOGCAT;
    private final String appFolder = "jingyu";

    /**
     * Appends one entry to Log-Print.txt on a new thread. It uses the app folder on external
     * storage when that is mounted, or under the app's files directory otherwise; any exception is
     * logged under the tag "printlog" and not rethrown.
     */
    private void writeTxtLog(final ViewConfig config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        PATH_LOGCAT = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + appFolder;
                    } else {
                        PATH_LOGCAT = MainApplication.context.getFilesDir()
                                .getAbsolutePath()
                                + File.separator
                                + appFolder;
                    }
                    File file = new File(PATH_LOGCAT);
                    if (!file.exists()) {
                        // The result of mkdirs is ignored; a failure shows up when the
                        // FileOutputStream opens, and that is caught below.
                        file.mkdirs();
                    }
                    File log = new File(PATH_LOGCAT, "Log-Print.txt");
                    // An existing log is opened in append mode; otherwise a new file is created.
                    if (log.exists()) {
                        out = new FileOutputStream(log, true);
                    } else {
                        out = new FileOutputStream(new File(PATH_LOGCAT,
                                "Log-Print.txt"));
                    }
                    // The entry holds a timestamp in epoch milliseconds, the listed config fields,
                    // both texts and the raw PrintModel.dataStr.
                    String content = "开始打印：" + System.currentTimeMillis() + "\n" + "纸长：" + config.pagerHeight + "，纸宽：" + config.pagerWith + "，字高："
                            + config.textH + "，字宽：" + config.textW + "，上空：" + config.shangkong + "，下空：" + config.xiakong + "，花边："
                            + config.huabian + "，花边边距：" + config.huabianMargin + "，落款：" + config.luokuan + config.luokuan_phone + "，字距：" + config.marginText + "，文字：" + config.mainText
                            + "-------" + config.mainText_2 + "\ndataStr：" + PrintModel.dataStr + "\n";
                    out.write(content.getBytes());
                    out.close();
                } catch (Exception e) {
                    Log.e("printlog", "writeTxtLogError:" + e.toString());
                }
            }

        }).start();
    }
}
