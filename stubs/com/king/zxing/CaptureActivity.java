package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the zxing-lite scanner screen: its served versions need CameraX, which can't be had
 * here. The camera is replaced by a field where the code is entered; "确定" returns it as
 * SCAN_RESULT with RESULT_OK, "取消" returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText codeEt = new EditText(this);
        codeEt.setHint("输入扫描到的编码");
        Button confirm = new Button(this);
        confirm.setText("确定");
        Button cancel = new Button(this);
        cancel.setText("取消");
        layout.addView(codeEt);
        layout.addView(confirm);
        layout.addView(cancel);
        setContentView(layout);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, codeEt.getText().toString()));
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
