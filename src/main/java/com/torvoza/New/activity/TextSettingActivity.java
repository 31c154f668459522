/*
 * Edits one or two lines of text and shows a preview list of the groups found in them.
 * calcuateString parses each text into plain segments and marked groups, which it keeps in the
 * four public lists that TextRawAdapter displays. textRefresh clears and rebuilds those lists
 * whenever the text or mode changes. Deleting a group through the adapter rebuilds the source
 * string without that group and parses it again. The confirm button writes the texts into the
 * ViewConfig from ViewConfigManager and posts a RefreshViewEvent, and onResume reads them back,
 * choosing two-line mode only when the second text is non-empty.
 */
package com.torvoza.New.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.JingYu.Utils.TextRawDialogHandler;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.SingleTextModel;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.adapter.TextRawAdapter;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TextSettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rb_dan)
    RadioButton rbDan;
    @BindView(R.id.rb_shuang)
    RadioButton rbShuang;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_kongge)
    TextView btnKongge;
    @BindView(R.id.btn_shuanglian)
    TextView btnShuanglian;
    @BindView(R.id.btn_sanlian)
    TextView btnSanlian;
    @BindView(R.id.edit_text_2)
    EditText editText2;
    @BindView(R.id.ziti)
    TextView ziti;
    @BindView(R.id.layout_shuang)
    RelativeLayout layoutShuang;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.text_raw_listview)
    RecyclerView textRawListView;
    /**
     * EditText that receives inserted markers and dialog text. It starts as editText in initData
     * and then follows whichever of the two fields last gained focus.
     */
    private EditText et;
    /**
     * Config read in onResume. It is passed to every SingleTextModel built during parsing, and the
     * font picker updates it directly.
     */
    private ViewConfig viewConfig;

    /**
     * Plain segments of the first text: entry k holds the characters between group k-1 and group
     * k, so after parsing it has one more entry than multiRowList1.
     */
    public List<List<SingleTextModel>> singleRowList1 = new ArrayList<>();
    /**
     * Groups of the first text, each a list of up to three character lists split by '*'. The
     * adapter holds this list object, so it is cleared and refilled rather than replaced.
     */
    public List<List<List<SingleTextModel>>> multiRowList1 = new ArrayList<>();
    /**
     * Same layout as the two lists above, but for the second text; both stay empty in single-line
     * mode.
     */
    public List<List<SingleTextModel>> singleRowList2 = new ArrayList<>();
    public List<List<List<SingleTextModel>>> multiRowList2 = new ArrayList<>();
    private TextRawAdapter textAdapter;

    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, this);
        setContentView(R.layout.activity_setting_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume. An empty mainText_2 selects single-line mode, which matches
        // the confirm button storing an empty string there in that mode.
        viewConfig = ViewConfigManager.getInstance(this).getViewConfig();
        editText.setText(viewConfig.mainText);
        if (TextUtils.isEmpty(viewConfig.mainText_2)) {
            rbDan.setChecked(true);
            layoutShuang.setVisibility(View.GONE);
        } else {
            rbShuang.setChecked(true);
            layoutShuang.setVisibility(View.VISIBLE);
            editText2.setText(viewConfig.mainText_2);
        }
        ziti.setText("字体" + viewConfig.text_ttf);
        // Rebuilds the preview using textAdapter, which initData creates.
        textRefresh();
    }

    @Override
    protected void initView() {
        title.setText("文本");
        right.setText("确认");

    }

    private TextRawDialogHandler dialogHandler;

    @Override
    protected void initData() {
        textRawListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter lists the first text's groups followed by the second text's groups, so its
        // positions run across both lists.
        textRawListView.setAdapter(textAdapter = new TextRawAdapter(this, multiRowList1, multiRowList2, new TextRawAdapter.TextRawHandle() {
            @Override
            public void deleteAtIndex(int index) {
                List<List<SingleTextModel>> singleRows = singleRowList1;
                List<List<List<SingleTextModel>>> multiRows = multiRowList1;
                EditText editText = TextSettingActivity.this.editText;
                // A position past the first text's groups belongs to the second text. For example,
                // with 2 groups in multiRowList1, index 3 becomes index 1 in multiRowList2 and the
                // edit goes to editText2.
                if (index + 1 > multiRowList1.size()) {
                    index -= TextSettingActivity.this.multiRowList1.size();
                    singleRows = singleRowList2;
                    multiRows = multiRowList2;
                    editText = editText2;
                }
                // Rebuilds the source string in order: the leading plain segment, then for each
                // kept group its '/'-wrapped, '*'-joined text, then the plain segment after it.
                // The segments on either side of the removed group become adjacent, so
                // "ab/cd*ef/g" with group 0 removed becomes "abg".
                String text = "";
                for (SingleTextModel textModel : singleRows.get(0)) {
                    text += textModel.text;
                }
                for (int rowIndex = 0; rowIndex < multiRows.size(); rowIndex++) {
                    if (rowIndex != index) {
                        String groupText = "/";
                        for (List<SingleTextModel> list : multiRows.get(rowIndex)) {
                            for (SingleTextModel textModel : list) {
                                groupText += textModel.text;
                            }
                            groupText += "*";
                        }
                        // The inner loop leaves a trailing '*' after the last sub-list; swapping
                        // it for '/' closes the group, turning "/cd*ef*" into "/cd*ef/".
                        StringBuilder stringBuilder = new StringBuilder(groupText);
                        stringBuilder.replace(groupText.length() - 1, groupText.length(), "/");
                        text += stringBuilder.toString();
                    }
                    // This runs for the removed group too, so the text that followed it is kept.
                    for (SingleTextModel textModel : singleRows.get(rowIndex + 1)) {
                        text += textModel.text;
                    }
                }
                // The new text goes back into the same field it came from, and textRefresh
                // reparses it so the preview no longer shows the group.
                editText.setText(text);
                textRefresh();
            }
        }));
        dialogHandler = new TextRawDialogHandler(this, new TextRawDialogHandler.TextRawDialogHandlerCallBack() {
            @Override
            public void addText(String text) {
                // Inserts at the cursor of the field that last had focus, then reparses so the new
                // text appears in the preview.
                et.getText().insert(et.getSelectionStart(), text);
                dialogHandler.dismiss();
                textRefresh();
            }
        });
        // Default insert target until either field gains focus.
        et = editText;
    }


    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    public void onBackPressed() {
        // Posts the refresh event without saving the typed text; only the confirm button writes it
        // to the config.
        EventBus.getDefault().post(new RefreshViewEvent());
        super.onBackPressed();
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Only changes visibility; the preview lists are rebuilt on the next textRefresh.
                switch (checkId) {
                    case R.id.rb_dan:
                        layoutShuang.setVisibility(View.GONE);
                        break;
                    default:
                        layoutShuang.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        ziti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] ar = {"字体1"};
                AlertDialog alertDialog = new AlertDialog.Builder(TextSettingActivity.this)
                        .setTitle("选择字体")
                        .setItems(ar, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                alertDialog.show();

            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-line mode stores an empty second text, which is how onResume later
                // recognises that mode.
                if (rbDan.isChecked()) {
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText = editText.getText().toString();
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2 = "";
                } else {
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText = editText.getText().toString();
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2 = editText2.getText().toString();
                }
                // Listeners refresh from the updated config before the screen closes.
                EventBus.getDefault().post(new RefreshViewEvent());
                finish();
            }
        });

        btnKongge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inserts '&' at the cursor of whichever field et currently points to.
                et.getText().insert(et.getSelectionStart(), "&");
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Keeps et on the first field while it has focus; the listener below does the same
                // for the second field.
                if (b)
                    et = editText;
            }
        });

        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    et = editText2;
            }
        });

        btnSanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons open the same dialog handler, passing 3 here and 2 below; the text
                // the dialog returns is inserted through addText in initData.
                dialogHandler.show(3);
            }
        });
        btnShuanglian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandler.show(2);
            }
        });


        /**
         * 设置 字体
         */
        ziti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"字体1", "字体2", "字体3", "字体4"};
                android.app.AlertDialog.Builder listDialog =
                        new android.app.AlertDialog.Builder(TextSettingActivity.this);
                listDialog.setTitle("花边选择");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the 1-based choice (the first item gives 1) directly into
                        // viewConfig and posts the refresh event at once, without waiting for
                        // confirm. The label then shows the item text rather than the number-based
                        // label that onResume sets.
                        viewConfig.text_ttf = which + 1;
                        EventBus.getDefault().post(new RefreshViewEvent());
                        ziti.setText(items[which]);
                        dialog.dismiss();
                    }
                });
                listDialog.create().show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void textRefresh() {
        String firstText = editText.getText().toString();
        String secondText = editText2.getText().toString();
        // The lists are cleared in place because the adapter holds these same objects; assigning
        // new lists would leave the adapter showing the old ones.
        singleRowList1.clear();
        multiRowList1.clear();
        singleRowList2.clear();
        multiRowList2.clear();
        // In single-line mode the second text is not parsed, so its lists stay empty.
        if (rbDan.isChecked()) {
            calcuateString(firstText, true);
        } else {
            calcuateString(firstText, true);
            calcuateString(secondText, false);
        }
        textAdapter.notifyDataSetChanged();
    }

    /**
     * Parses text into the lists for one side, with isLeft selecting the first. '/' marks open and
     * close groups in pairs, and inside a group each '*' starts the next sub-list. Every other
     * character becomes a SingleTextModel in the current group sub-list or plain segment. Example:
     * "ab/cd*ef/g" gives plain segments [a,b] and [g] and one group [[c,d],[e,f]].
     */
    private void calcuateString(String text, boolean isLeft) {
        List<List<SingleTextModel>> singleRows;
        List<List<List<SingleTextModel>>> multiRows;
        if (isLeft) {
            singleRows = singleRowList1;
            multiRows = multiRowList1;
        } else {
            singleRows = singleRowList2;
            multiRows = multiRowList2;
        }
        Pattern p = Pattern.compile("/");
        Matcher m = p.matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        // Only whole pairs count: 3 slashes give 1 group. The third '/' is skipped in the loop
        // below, so the text after it joins the last plain segment.
        int rowCount = count / 2;
        // One plain segment before the first group, plus one after each group.
        singleRows.add(new ArrayList<SingleTextModel>());
        for (int i = 0; i < rowCount; i++) {
            singleRows.add(new ArrayList<SingleTextModel>());
            multiRows.add(new ArrayList<List<SingleTextModel>>());
        }
        int currentRowIndex = 0;
        boolean isMulit = false;
        boolean isSecondModel = false;
        boolean isThirdModel = false;
        for (int i = 0; i < text.length(); i++) {
            String rowString = text.substring(i, i + 1);
            if (rowString.equals("/")) {
                // Counts the slashes seen so far. Odd values open group currentRowIndex/2 and even
                // values close it; after a close, currentRowIndex/2 also indexes the plain segment
                // that follows.
                currentRowIndex += 1;
                // Slashes beyond the paired count change no state.
                if (currentRowIndex <= rowCount * 2) {
                    if (currentRowIndex % 2 == 1) {
                        multiRows.get(currentRowIndex / 2).add(new ArrayList<SingleTextModel>());
                        isMulit = true;
                    } else {
                        isMulit = false;
                        isSecondModel = false;
                        isThirdModel = false;
                    }
                }
            } else if (rowString.equals("*")) {
                if (isMulit && !isSecondModel && !isThirdModel) {
                    multiRows.get(currentRowIndex / 2).add(new ArrayList<SingleTextModel>());
                    isSecondModel = true;
                } else if (isMulit && isSecondModel) {
                    multiRows.get(currentRowIndex / 2).add(new ArrayList<SingleTextModel>());
                    isThirdModel = true;
                } else {
                    // A '*' outside a group is dropped and never reaches any list.
                    isMulit = false;
                    isSecondModel = false;
                    isThirdModel = false;
                }
            } else {
                if (isMulit && !isSecondModel && !isThirdModel) {
                    multiRows.get(currentRowIndex / 2).get(0).add(new SingleTextModel(rowString, viewConfig));
                } else if (isMulit && isSecondModel && !isThirdModel) {
                    multiRows.get(currentRowIndex / 2).get(1).add(new SingleTextModel(rowString, viewConfig));
                } else if (isMulit && isSecondModel && isThirdModel) {
                    multiRows.get(currentRowIndex / 2).get(2).add(new SingleTextModel(rowString, viewConfig));
                } else {
                    // Outside a group, characters go to the plain segment after the last closed
                    // group; for example, after one group currentRowIndex is 2, so they go to
                    // segment 1.
                    singleRows.get(currentRowIndex / 2).add(new SingleTextModel(rowString, viewConfig));
                }
            }
        }
    }

}
