/*
 * Lists the user's bound printers, and opens a code-input dialog to bind a new one whenever the
 * list comes back empty or the user taps the add button. getPrintList, showBindDialog and
 * onActivityResult share a single dialog that is created lazily. A bind success reloads the list,
 * and a scan result from another activity is routed back into the same dialog as its code.
 */
package com.torvoza.JingYu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.Base.Activity.BasicActivity;
import com.torvoza.JingYu.Adapter.DeviceListAdapter;
import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.JingYu.Utils.CodeInputDialogHandler;
import com.torvoza.New.MainApplication;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.WrapperCallback;
import com.jingyu.print.R;

import retrofit2.Response;

public class DeviceListActivity extends BasicActivity {

    @BindView(com.king.zxing.R.id.title)
    TextView title;
    @BindView(com.king.zxing.R.id.right)
    TextView right;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
    private CodeInputDialogHandler dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Sets the light status-bar flag so that status icons are drawn dark over a light
        // background.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        title.setText("设备");
        right.setText("添加设备");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBindDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceListAdapter);
        getPrintList();
    }
    
    
    private void showBindDialog() {
        // Created only once and reused, so the callback always refers to this same dialog, and a
        // scanned code set in onActivityResult lands in the instance the user sees.
        if (dialog == null) {
            // The extra true argument is what differs from the login screen's use of this dialog.
            dialog = new CodeInputDialogHandler(this, true, new CodeInputDialogHandler.CodeInputDialogCallBack() {
                @Override
                public void bindCodeSuccess() {
                    dialog.dismiss();
                    getPrintList();
                    showMessage("添加成功");
                }
            });
        }
        dialog.show();
    }

    private void getPrintList() {
        showLoadingDialog();
        ApiServiceSupport.getInstance().getUserAction().yjGetBindList()
                .enqueue(new WrapperCallback<JYPrintListBean>() {
            @Override
            public void onHttpFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(JYPrintListBean jyPrintListBean, Response response) {
                dismissLoadingDialog();
                // A null response, null data, null list or a list of size 0 all count as having no
                // device, and each of them prompts binding instead of showing an empty list.
                if (jyPrintListBean == null || jyPrintListBean.data == null || jyPrintListBean.data.list == null
                        || jyPrintListBean.data.list.size() == 0) {
                    showBindDialog();
                } else {
                    // The list is also stored application-wide in MainApplication.printList, so
                    // that other screens can read the latest result.
                    MainApplication.printList = jyPrintListBean.data.list;
                    deviceListAdapter.setData(jyPrintListBean.data.list);
                }
            }

            @Override
            public void onFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CodeInputDialogHandler.ScanCode) {
            if (resultCode == RESULT_OK) {
                // Calling showBindDialog first makes sure the dialog exists before setCode; a
                // missing SCAN_RESULT extra fills in an empty string.
                Bundle b = data.getExtras();
                showBindDialog();
                dialog.setCode(b.getString("SCAN_RESULT", ""));
            }
        }
    }
    
    
}
