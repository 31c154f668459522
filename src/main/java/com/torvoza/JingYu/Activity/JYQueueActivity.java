/*
 * Shows the shared print queue and sends its jobs to the printer one at a time. A Handler timer
 * started in onCreate calls timerHandle every one to three seconds while the screen is open. The
 * start button only sets the printing flag, and the next tick picks it up. Each tick either writes
 * the head job's bytes through PrintManager, or polls the printer status and, once it reads 0,
 * drops the head and writes the next job. The queue is the static PrintModel.printQueue, which
 * QueueAdapter reads for its rows; back and onDestroy remove the pending tick.
 */
package com.torvoza.JingYu.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.Base.Activity.BasicActivity;
import com.torvoza.JingYu.Adapter.QueueAdapter;
import com.torvoza.JingYu.Bean.JYPrintQueueBean;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.PrintManager;
import com.jingyu.print.R;

public class JYQueueActivity extends BasicActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.king.zxing.R.id.title)
    TextView title;
    @BindView(com.king.zxing.R.id.right)
    TextView right;
    @BindView(R.id.listView)
    ListView listView;

    private QueueAdapter adapter;

    /**
     * Set only by the start button and cleared by timerHandle when the queue runs out. While
     * false, ticks do nothing but reschedule, and back() exits without asking.
     */
    private boolean printing = false;

    private Handler handler;
    private Runnable runnable;

    /**
     * -1 means no job has been sent yet. 0 means the head of the queue has been written and stays
     * there until the printer reports status 0.
     */
    private int currentPrintingIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyqueue);
        ButterKnife.bind(this);
        title.setText("批量打印");
        right.setText("开始打印");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting is refused when already running or when the queue is empty, so
                // timerHandle never begins with nothing to send. The adapter is told, so it hides
                // the delete buttons.
                if(printing){
                    showMessage("已开始打印");
                }else{
                    if(PrintModel.printQueue.size() == 0){
                        showMessage("当前队列为空");
                    }else {
                        printing = true;
                        adapter.setIsPrinting(true);
                        showMessage("开始打印");
                    }
                }
            }
        });
        adapter = new QueueAdapter(this);
        listView.setAdapter(adapter);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                timerHandle();
            }
        };

        // The first tick comes after one second; timerHandle posts each later one itself.
        handler.postDelayed(runnable, 1000);
    }

    private void timerHandle(){
        if(!printing){
            Log.e("queue", "timerHandle: 未启动");
            handler.postDelayed(runnable, 1000);
        }else{
            // An empty queue while printing resets to the idle state, so the next start begins
            // again from -1 instead of polling for a job that is gone.
            if(PrintModel.printQueue.size() == 0){
                currentPrintingIndex = -1;
                printing = false;
                adapter.setIsPrinting(false);
                Log.e("queue", "timerHandle: 队列为空");
                handler.postDelayed(runnable, 1000);
            }else{
                // Trace with two jobs, A and B: a tick at -1 writes A and sets 0. Three seconds
                // later the status is read; a busy printer is rechecked every second. Status 0
                // removes A and writes B. The next status 0 removes B, finds the queue empty and
                // returns to idle.
                if(currentPrintingIndex == 0){
                    int status = PrintManager.getInstance(this).getPrinterStatus();
                    if(status == 0/*非忙状态*/){
                        // The head is removed only after the printer reads as idle, so the row for
                        // the job in flight stays in the list while it prints.
                        PrintModel.printQueue.remove(0);
                        if(PrintModel.printQueue.size() > 0){
                            Log.e("queue", "timerHandle: 打印完成，移除，打印下一个");
                            JYPrintQueueBean bean = PrintModel.printQueue.get(0);
                            PrintManager.getInstance(this).writeData(bean.datas);
                            currentPrintingIndex = 0;
                            handler.postDelayed(runnable, 3000);
                        }else{
                            Log.e("queue", "timerHandle: 全部打印完成");
                            currentPrintingIndex = -1;
                            printing = false;
                            adapter.setIsPrinting(false);
                            handler.postDelayed(runnable, 3000);
                        }
                        // Refreshes the list after the head is removed, so the adapter's row count
                        // matches the shortened queue.
                        adapter.notifyDataSetChanged();
                    }else{
                        handler.postDelayed(runnable, 1000);
                    }
                }else{
                    if(currentPrintingIndex == -1){
                        Log.e("queue", "timerHandle: 开始打第一个");
                        JYPrintQueueBean bean = PrintModel.printQueue.get(0);
                        PrintManager.getInstance(this).writeData(bean.datas);
                        currentPrintingIndex = 0;
                        handler.postDelayed(runnable, 3000);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same back() check as the back icon, so it cannot
        // leave mid-print without the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Removing the pending tick before finish stops the loop. The queue itself is static and keeps
     * any unprinted jobs.
     */
    private void back(){
        if(!printing){
            handler.removeCallbacks(runnable);
            finish();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(JYQueueActivity.this);
            builder.setTitle("退出");
            builder.setMessage("正在打印，是否退出?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handler.removeCallbacks(runnable);
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen goes, its timer stops with it.
        handler.removeCallbacks(runnable);
    }
}
