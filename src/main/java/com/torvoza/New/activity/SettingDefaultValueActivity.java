/*
 * Lets the user edit one stored default value, described entirely by the launching intent. The
 * extras title, value and danwei fill the screen, type chooses the editing mode, limit_1 and
 * limit_2 give an inclusive range, and key names the entry in the default SharedPreferences.
 * initData reads the type and installs a matching save listener: int and float values are
 * range-checked and written with putInt or putFloat, while string and phone values are written
 * unchecked with putString. A successful save shows a toast, hides the keyboard and finishes, and
 * an unrecognised type finishes at once. initView and initData need loadXml to have bound the
 * views first.
 */
package com.torvoza.New.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

public class SettingDefaultValueActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.danwei)
    TextView danwei;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.layout_limit)
    LinearLayout layoutLimit;
    @BindView(R.id.save)
    Button save;

    @Override
    protected void loadXml() {
        // The layout must be set before ButterKnife.bind, because the generated binding looks the
        // views up in the window's decor view.
        setContentView(R.layout.activity_setting_default_value);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false,SettingDefaultValueActivity.this);
    }

    @Override
    protected void initView() {
        title.setText("参数设置");
    }

    @Override
    protected void initData() {
        // Each extra is read once here. value only prefills the editor; what gets saved is
        // whatever the field holds when save is pressed.
        content.setText(getIntent().getStringExtra("title")  + "默认参数设置");
        value.setText(getIntent().getStringExtra("value"));
        danwei.setText(getIntent().getStringExtra("danwei"));
        // The type comparisons run in order and the first match wins. Each branch sets the input
        // type, shows or hides the range row, and installs its own save listener.
        if (getIntent().getStringExtra("type").equals("int")){
            // The phone keypad also lets through characters such as + or #, which Integer.parseInt
            // rejects; that case ends in the NumberFormatException handler below.
            value.setInputType(InputType.TYPE_CLASS_PHONE);
            layoutLimit.setVisibility(View.VISIBLE);
            // A missing limit extra defaults to 0. With both missing, the hint reads 0--0 and only
            // 0 passes the check.
            limit.setText("取值范围" + getIntent().getIntExtra("limit_1",0) + "--" + getIntent().getIntExtra("limit_2",0) + getIntent().getStringExtra("danwei") + "，超出无效！");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input gets its own message and never reaches parseInt.
                    if(TextUtils.isEmpty(value.getText().toString())){
                        showShortToast("请输入正确的数字");
                        return;
                    }
                    try {
                        // Both ends are inclusive. With limit_1 = 1 and limit_2 = 10, input 10 is
                        // stored, while 0 or 11 shows the range message and leaves the activity
                        // open.
                        if(Integer.parseInt(value.getText().toString()) >= getIntent().getIntExtra("limit_1",0) && Integer.parseInt(value.getText().toString()) <= getIntent().getIntExtra("limit_2",0)){
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so readers in this process see the new value
                            // right after finish.
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt(getIntent().getStringExtra("key"), Integer.parseInt(value.getText().toString())).apply();
                            showShortToast("保存成功");
                            hideSoftKeyboard();
                            finish();
                        } else {
                            showShortToast("请输入范围内的数字");
                        }
                    } catch (NumberFormatException e) {
                        showShortToast("请输入范围内的数字");
                    }
                }
            });
        } else if (getIntent().getStringExtra("type").equals("string")){
            layoutLimit.setVisibility(View.GONE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No check is made here, so an empty field stores an empty string under key.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(getIntent().getStringExtra("key"), value.getText().toString()).apply();
                    showShortToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        } else if (getIntent().getStringExtra("type").equals("phone")) {
            layoutLimit.setVisibility(View.GONE);
            // Phone mode differs from string mode only in the keypad. The text is still stored as
            // a string, so leading zeros and symbols are kept.
            value.setInputType(InputType.TYPE_CLASS_PHONE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(getIntent().getStringExtra("key"), value.getText().toString()).apply();
                    showShortToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        } else if (getIntent().getStringExtra("type").equals("float")) {
            // Decimal number input. The hint prints the float limits, so limits of 0.5 and 2 show
            // as 0.5--2.0.
            value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            layoutLimit.setVisibility(View.VISIBLE);
            limit.setText("取值范围" + getIntent().getFloatExtra("limit_1",0) + "--" + getIntent().getFloatExtra("limit_2",0) + getIntent().getStringExtra("danwei") + "，超出无效！");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(value.getText().toString())){
                        showShortToast("请输入正确的数字");
                        return;
                    }
                    try {
                        // Rejects values below limit_1 or above limit_2, so the ends themselves
                        // are accepted, as in the int branch.
                        if (Float.parseFloat(value.getText().toString()) < getIntent().getFloatExtra("limit_1", 0) || Float.parseFloat(value.getText().toString()) > getIntent().getFloatExtra("limit_2", 0)) {
                            showShortToast("请输入范围内的数字");
                            return;
                        }
                    } catch (Exception e) {
                        showShortToast("请输入范围内的数字");
                        return;
                    }
                    // Parses the same string that passed the check above, so this second parse
                    // succeeds.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putFloat(getIntent().getStringExtra("key"), Float.parseFloat(value.getText().toString())).apply();
                    showShortToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        }
        else {
            // Any other type closes the screen without saving.
            finish();
        }
    }

    @Override
    protected void registerListener() {
        // The back arrow goes through onBackPressed so it hides the keyboard too.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hiding first, while the focused view is still attached, closes the keyboard before the
        // activity goes away.
        hideSoftKeyboard();
        super.onBackPressed();
    }

    /**
     * Uses the focused view's window token; when no view has focus there is no token, and nothing
     * is done.
     */
    private void hideSoftKeyboard() {
        View v = getCurrentFocus();
        if (v != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
