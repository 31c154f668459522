/*
 * Shows a non-cancelable dialog with two or three text fields and passes their contents to a
 * callback, joined into one slash-delimited string. show clears the fields and reveals the third
 * row only for type 3; confirm reads that same stored type to decide how many fields to join.
 * Confirming does not close the dialog; only the cancel button dismisses it.
 */
package com.torvoza.JingYu.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingyu.print.R;

public class TextRawDialogHandler {

    private AlertDialog dialog;
    private View dialogView;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    private Context context;
    private TextRawDialogHandlerCallBack callBack;
    /**
     * Set by show and read by confirm, so confirm follows the type given to the most recent show
     * call.
     */
    private int type;

    public interface TextRawDialogHandlerCallBack {
        void addText(String text);
    }

    public TextRawDialogHandler(Context context, TextRawDialogHandlerCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogView = View.inflate(context, R.layout.dialog_text_input, null);
        dialog.setView(dialogView);
        ButterKnife.bind(this, dialogView);
    }

    public void show(int type) {
        this.type = type;
        dialog.show();
        et1.setText("");
        et2.setText("");
        et3.setText("");
        if (type == 3)
            ll3.setVisibility(View.VISIBLE);
        else
            ll3.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (callBack != null) {
            String area =  et1.getText().toString();
            String content =  et2.getText().toString();
            String barCode =  et3.getText().toString();
            if(type == 3){
                // Example: area A, content B and barcode C give /A*B*C/. Fields are neither
                // trimmed nor escaped, so a * or / typed inside a field reaches the output
                // unchanged.
                callBack.addText("/"+area+"*"+content+"*"+barCode+"/");
            }else{
                callBack.addText("/"+area+"*"+content+"/");
            }
        }
    }

    @OnClick(R.id.btn_cancle)
    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

}
