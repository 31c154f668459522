/*
 * ListView adapter over the static PrintModel.printQueue that JYQueueActivity drains. Each row
 * shows a job's name and a delete button that removes that job from the queue. The adapter keeps
 * no copy, so the count and the rows are read from the queue whenever the list redraws.
 */
package com.torvoza.JingYu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvoza.New.Model.PrintModel;
import com.jingyu.print.R;

public class QueueAdapter extends BaseAdapter {

    private Context mContext;
    private boolean isPrinting = false;

    public QueueAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return PrintModel.printQueue.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Rows are reused through convertView and inflated only when no view is offered.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_queuelist, null);
        }
        TextView textView = convertView.findViewById(R.id.name_tv);
        textView.setText(PrintModel.printQueue.get(position).name);
        ImageView deleteView = convertView.findViewById(R.id.delete);
        // The listener is set again on each bind, so a reused row deletes the position it now
        // shows.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintModel.printQueue.remove(position);
                notifyDataSetChanged();
            }
        });
        // Delete is hidden while printing, because the activity treats index 0 as the job already
        // sent and removing rows would shift it.
        deleteView.setVisibility(isPrinting ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public void setIsPrinting(boolean isPrinting){
        this.isPrinting = isPrinting;
        notifyDataSetChanged();
    }
}
