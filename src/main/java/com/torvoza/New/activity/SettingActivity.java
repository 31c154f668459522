/*
 * Settings screen that shows the app version and links to help, about, default-value settings and
 * logout. initData reads versionName from PackageManager and fetches a help list through Retrofit,
 * keeping the first entry as help and the second as about. The click handlers pass those titles
 * and URLs to WebActivity. Logout shows the progress dialog and posts a LogoutEvent on EventBus
 * for subscribers to handle.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.HelpListBean;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.cpic.team.basetools.model.LogoutEvent;
import com.jingyu.print.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.default_value)
    TextView defaultValue;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.logout)
    TextView logout;

    /**
     * These stay empty until the help-list request succeeds with at least two entries; a tap
     * before then opens WebActivity with an empty title and URL.
     */
    private String helpUrl = "";
    private String aboutUrl = "";
    private String helpTitle = "";
    private String aboutTitle = "";

    @Override
    protected void getIntentData(Bundle intent) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // versionName is the user-visible version; if the package is not found, the label is
            // left unchanged.
            version.setText(packageInfo.versionName); //对应用户可见的版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //网络请求，得到帮助和关于链接
        dialog.show();
        ApiServiceSupport.getInstance().getUserAction().helpList().enqueue(new WrapperCallback<HelpListBean>() {
            @Override
            public void onHttpFailed(String message) {
                dialog.dismiss();
                showFailedToast(message);
            }

            @Override
            public void onSuccess(HelpListBean result, Response response) {
                dialog.dismiss();
                // At least two entries are needed; with fewer, all four fields stay empty. Entries
                // past index 1 are ignored.
                if (result.data != null && result.data.size() > 1) {
                    helpUrl = result.data.get(0).content;
                    aboutUrl = result.data.get(1).content;
                    helpTitle = result.data.get(0).title;
                    aboutTitle = result.data.get(1).title;
                }
            }

            @Override
            public void onFailed(String message) {
                dialog.dismiss();
                showFailedToast(message);
            }
        });

    }

    @Override
    protected void initView() {
        title.setText("设置");
    }

    @Override
    protected void registerListener() {
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("title", helpTitle);
                intent.putExtra("url", helpUrl);
                startActivity(intent);
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("title", aboutTitle);
                intent.putExtra("url", aboutUrl);
                startActivity(intent);
            }
        });
        defaultValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingDefaultActivity.class);
                startActivity(intent);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this class dismisses this dialog after logout; that depends on
                // whatever handles LogoutEvent.
                dialog.show();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
