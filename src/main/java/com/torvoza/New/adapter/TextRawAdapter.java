/*
 * Lists the rows of both couplet lines as entries, with upper-line rows first and lower-line rows
 * after them. Each row has a delete button that reports its index through TextRawHandle.
 * getItemCount rebuilds the row texts from the two nested lists, which the adapter holds by
 * reference. onBindViewHolder therefore depends on getItemCount having run after the last change
 * to those lists.
 */
package com.torvoza.New.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.SingleTextModel;
import com.jingyu.print.R;

import java.util.ArrayList;
import java.util.List;

public class TextRawAdapter extends RecyclerView.Adapter {

    /**
     * Flattened row strings, filled only by getItemCount. Its indexes cover multiRowList1 first
     * and then multiRowList2.
     */
    private List<String> strs=new ArrayList<>();
    public List<List<List<SingleTextModel>>> multiRowList1; // 上联分行，每行由可改变样式的文字元素列表组成
    public List<List<List<SingleTextModel>>> multiRowList2;// 下联分行
    /**
     * May be null, in which case delete clicks do nothing.
     */
    private TextRawHandle handle;
    private Context context;
    
    public TextRawAdapter(Context context,List<List<List<SingleTextModel>>> multiRowList1,List<List<List<SingleTextModel>>> multiRowList2,TextRawHandle handle){
        this.context=context;
        this.handle=handle;
        this.multiRowList1=multiRowList1;
        this.multiRowList2=multiRowList2;
    }
    
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_raw, parent, false);
        return new TextRawAdapter.VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        VH vh = (VH) holder;
        // Positions at or beyond the size of multiRowList1 belong to the lower line. With 3 upper
        // rows, for example, i = 3 is labelled 下联.
        if ((i+1)>multiRowList1.size()){
            vh.content.setText("下联："+strs.get(i));
        }else {
            vh.content.setText("上联："+strs.get(i));
        }
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handle!=null){
                    // The index is the flat position across both lists, captured when the row was
                    // bound. Values at or beyond multiRowList1's size refer to rows of
                    // multiRowList2.
                    handle.deleteAtIndex(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is recomputed and strs is rebuilt on every call, so edits to the shared lists
        // appear after the next count query.
        strs.clear();
        int index=0;
        for (List<List<SingleTextModel>> rowList:multiRowList1){
            index++;
            // Each row becomes one string that starts and ends with "/", with "*" between its
            // segments. Segments "AB" and "C" give "/AB*C*", and replacing the last "*" yields
            // "/AB*C/". An empty row stays "/".
            String str="/";
            for (List<SingleTextModel> list:rowList){
                for (SingleTextModel item:list){
                    str+=item.text;
                }
                str+="*";
            }
            StringBuilder builder=new StringBuilder(str);
            builder.replace(str.length()-1,str.length(),"/");
            strs.add(builder.toString());
        }
        for (List<List<SingleTextModel>> rowList:multiRowList2){
            index++;
            String str="/";
            for (List<SingleTextModel> list:rowList){
                for (SingleTextModel item:list){
                    str+=item.text;
                }
                str+="*";
            }
            StringBuilder builder=new StringBuilder(str);
            builder.replace(str.length()-1,str.length(),"/");
            strs.add(builder.toString());
        }
        // index ends equal to the size of strs, the total row count of both lists.
        return index;
    }

    public class VH extends RecyclerView.ViewHolder{
        @BindView(com.king.zxing.R.id.content)
        TextView content;
        @BindView(R.id.delete)
        ImageView delete;
        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callback through which the owner removes a row; it receives the flat position.
     */
    public interface TextRawHandle{
        void deleteAtIndex(int index);
    }
}
