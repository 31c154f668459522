/*
 * Shows the printers that PrintManager holds in deviceList_bonded and deviceList_found in two
 * lists, and connects to the one tapped. initData fills both adapters, and a BlueChangeEvent
 * refills the found list. A tap passes the list type and row to PrintManager.connectBt on a new
 * thread. The RefreshBlueEvent handler ends the wait by reading PrintManager.isConnect, and the
 * connecting flag links the two steps.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvoza.JingYu.Bean.JYDeviceBean;
import com.torvoza.New.Model.BlueChangeEvent;
import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.PrintManager;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the paired printers (listType 1) and those found while scanning (listType 2), both already
 * narrowed by PrintManager to the printers bound to the user. Tapping one connects to it off the
 * main thread; on success the screen closes and the print screen shows the new state.
 */
public class PrintListActivity extends BaseActivity {

    private ImageView back;
    private TextView title;
    private ListView listBonded;
    private ListView listFound;
    private ArrayAdapter<String> bondedAdapter;
    private ArrayAdapter<String> foundAdapter;
    /**
     * True from a started connection until the next RefreshBlueEvent; both steps run on the main
     * thread, so a second tap in between is ignored.
     */
    private boolean connecting = false;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_print_list);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        listBonded = findViewById(R.id.list_bonded);
        listFound = findViewById(R.id.list_found);
    }

    @Override
    protected void initView() {
        title.setText("选择打印机");
        bondedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        foundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listBonded.setAdapter(bondedAdapter);
        listFound.setAdapter(foundAdapter);
    }

    @Override
    protected void initData() {
        PrintManager.getInstance(this).showblueboothlist();
        show(bondedAdapter, PrintManager.getInstance(this).deviceList_bonded);
        show(foundAdapter, PrintManager.getInstance(this).deviceList_found);
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listBonded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is also the index into the list, because show adds rows in list
                // order.
                connect(1, position, PrintManager.getInstance(PrintListActivity.this).deviceList_bonded);
            }
        });
        listFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(2, position, PrintManager.getInstance(PrintListActivity.this).deviceList_found);
            }
        });
    }

    private void connect(final int listType, final int position, List<JYDeviceBean> list) {
        // The placeholder row of an empty paired list has no address: there is nothing to connect.
        if (connecting || list.get(position).address.length() == 0) {
            return;
        }
        // Set before the thread starts, so a tap that arrives while the connection runs is
        // ignored.
        connecting = true;
        dialog.show();
        // connectBt blocks until the socket connects or fails, and posts RefreshBlueEvent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintManager.getInstance(PrintListActivity.this).connectBt(listType, position);
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshBlueEvent event) {
        // Events that arrive when no connection was started here are ignored and leave the screen
        // open.
        if (!connecting) {
            return;
        }
        connecting = false;
        dialog.dismiss();
        if (PrintManager.isConnect) {
            showShortToast("连接成功");
            finish();
        } else {
            showFailedToast("连接失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlueChangeEvent event) {
        // Only the found list changes while scanning, so the paired list is left as it is.
        show(foundAdapter, PrintManager.getInstance(this).deviceList_found);
    }

    /**
     * Rebuilds the rows from scratch, one row per device in list order, each showing the name and
     * then the address on a new line.
     */
    private static void show(ArrayAdapter<String> adapter, List<JYDeviceBean> devices) {
        adapter.clear();
        for (JYDeviceBean device : devices) {
            adapter.add(device.name + "\n" + device.address);
        }
        adapter.notifyDataSetChanged();
    }
}
