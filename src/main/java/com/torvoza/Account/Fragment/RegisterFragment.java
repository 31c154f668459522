/*
 * Registration page pushed from the login screen. A tap on the register label checks that account,
 * password and code are all non-empty, posts them as Name, Pwd and Code, and parses the reply into
 * LoginModel. A code of 0 shows a toast and pops back to the previous page two seconds later. Any
 * other code, or a failed request, only shows a toast and keeps the page open.
 */
package com.torvoza.Account.Fragment;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.Account.Model.LoginModel;
import com.torvoza.Base.Fragment.BasicFragment;
import com.torvoza.Tools.GsonUtil;
import com.torvoza.Tools.HttpJsonCallBack;
import com.torvoza.Tools.HttpUtil;
import com.torvoza.Tools.UIHelper;
import com.jingyu.print.R;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterFragment extends BasicFragment {

    private EditText accountEt, passEt, codeEt;
    private TextView regTv;

    public View bindView() {
        getTitleLabel().setText("注册");
        View view = layoutView(R.layout.fragment_register);

        accountEt = view.findViewById(R.id.accountEt);
        passEt = view.findViewById(R.id.pasEt);
        codeEt = view.findViewById(R.id.validEt);
        regTv = view.findViewById(R.id.regTv);

        regTv.setOnClickListener(this);

        return view;
    }

    public void onClick(View view) {
        super.onClick(view);
        if (view == regTv) {
            final String account = accountEt.getText().toString();
            final String pass = passEt.getText().toString();
            final String code= codeEt.getText().toString();
            // All three fields must be non-empty. No progress dialog is shown on this page, so
            // there is nothing to hide on this early return.
            if (account.length() == 0 || pass.length() == 0||code.length() == 0) {
                UIHelper.ToastMessage(getContext(), "请输入完整信息");
                return;
            }

            HashMap<String, Object> param = new HashMap<>();
            param.put("Name", account);
            param.put("Pwd", pass);
            param.put("Code", code);

            HttpUtil.post("https://203.0.113.10/Handler/Reg", param, new HttpJsonCallBack() {
                @Override
                public void onComplete(boolean success, JSONObject rspObj, String msg) {
                    // The screen was closed while the reply was on its way.
                    if (getActivity() == null) {
                        return;
                    }
                    if (success && rspObj != null) {
                        // The reply is parsed with the login model because only its code is read
                        // here.
                        LoginModel loginModel= GsonUtil.Json2Bean(rspObj.toString(), LoginModel.class);
                        if (loginModel.code == 0) {
                            UIHelper.ToastMessage(getContext(), "注册成功");
                            // The 2000 ms delay lets the success toast be seen before the page
                            // leaves. A Handler built without a Looper argument binds to the
                            // looper of the thread running this callback, and pop runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pop();
                                }
                            }, 2000);
                        } else {
                            UIHelper.ToastMessage(getContext(), "注册失败");
                        }
                    } else {
                        UIHelper.ToastMessage(getContext(), "请求失败");
                    }
                }
            });
        }
    }

}
