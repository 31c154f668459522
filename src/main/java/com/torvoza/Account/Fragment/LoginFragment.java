/*
 * Login screen that serves as the root page of the first tab. It prefills the account and password
 * from the cached LoginModel and posts both to the login handler. On a reply with code 0 it saves
 * them back into the cache, opens HomeActivity and finishes the hosting activity. The progress
 * dialog belongs to the static ApisTabActivity.tabActivity, so this fragment relies on that
 * activity having been created. Tapping the register label pushes RegisterFragment onto the
 * current tab's stack.
 */
package com.torvoza.Account.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.Account.Model.LoginModel;
import com.torvoza.Base.Activity.ApisTabActivity;
import com.torvoza.Base.Fragment.BasicFragment;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.Tools.ASManager;
import com.torvoza.Tools.GsonUtil;
import com.torvoza.Tools.HttpJsonCallBack;
import com.torvoza.Tools.HttpUtil;
import com.torvoza.Tools.UIHelper;
import com.jingyu.print.R;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginFragment extends BasicFragment {

    private EditText accountEt, passEt;
    private TextView loginTv, regTv2;

    public View bindView() {
        getTitleLabel().setText("登录");
        View view = layoutView(R.layout.fragment_login);

        accountEt = view.findViewById(R.id.accountEt);
        passEt = view.findViewById(R.id.pasEt);
        loginTv = view.findViewById(R.id.loginTv);
        regTv2 = view.findViewById(R.id.regTv2);

        loginTv.setOnClickListener(this);
        regTv2.setOnClickListener(this);

        // The cached model is read on every bind. A null account means nothing has been saved yet,
        // so both fields stay empty.
        LoginModel loginModel = ASManager.getASObject(LoginModel.class);
        if (loginModel.account != null) {
            accountEt.setText(loginModel.account);
            passEt.setText(loginModel.pass);
        }

        return view;
    }

    public void onClick(View view) {
        super.onClick(view);
        if (view == loginTv) {
            login();
        } else if (view == regTv2) {
            register();
        }
    }

    private void login() {
        // The dialog is shown before validation, so the empty-input branch has to hide it again
        // before it returns.
        ApisTabActivity.tabActivity.showDialog();
        final String account = accountEt.getText().toString();
        final String pass = passEt.getText().toString();
        // Only emptiness is checked here. Whitespace-only input passes and is sent to the server.
        if (account.length() == 0 || pass.length() == 0) {
            ApisTabActivity.tabActivity.hideDialog();
            UIHelper.ToastMessage(getContext(), "请输入完整信息");
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("Name", account);
        param.put("Pwd", pass);

        HttpUtil.post("https://203.0.113.10/Handler/Login", param, new HttpJsonCallBack() {
            @Override
            public void onComplete(boolean success, JSONObject rspObj, String msg) {
                // The screen was closed while the reply was on its way.
                if (getActivity() == null) {
                    return;
                }
                ApisTabActivity.tabActivity.hideDialog();

                // Only a successful request with a parsed body and code 0 counts as a login. A
                // nonzero code and a failed request get different toasts.
                if (success && rspObj != null) {
                    LoginModel loginModel= GsonUtil.Json2Bean(rspObj.toString(), LoginModel.class);
                    if (loginModel.code == 0) {


                        // 登录成功，保存账户密码
                        UIHelper.ToastMessage(getContext(), "登录成功");
                        // The reply model doubles as the cache record: the typed account and
                        // password are copied into it before saving, so the next bindView prefills
                        // them.
                        loginModel.account = account;
                        loginModel.pass = pass;
                        ASManager.saveObject(loginModel);

                        Intent intent = new Intent(LoginFragment.this.getActivity(), HomeActivity.class);
                        startActivity(intent);
                        // The hosting activity is finished after HomeActivity starts, so back from
                        // the home screen does not return to this login page.
                        getActivity().finish();
                    } else {
                        UIHelper.ToastMessage(getContext(), "用户名或密码错误");
                    }
                } else {
                    UIHelper.ToastMessage(getContext(), "请求失败");
                }
            }
        });
    }

    private void register() {
        // The new page goes onto the current tab's stack through push. The registration page
        // leaves again through its own pop.
        RegisterFragment registerFragment= new RegisterFragment();
        push(registerFragment);
    }
}
