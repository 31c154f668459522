/*
 * Builds a decimal quantity picker from an inflated layout: a text field between a reduce button
 * and an increase button. The field's text holds the current value. Each button parses the text,
 * applies the step and writes the result back. The text watcher then clamps the value into range,
 * enables or disables the buttons and notifies the listener. Changing the bounds or the value also
 * rewrites the text, so the same watcher rules apply.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jingyu.print.R;

import java.math.BigDecimal;

/**
 * 自定义组合View，商品数量加减选择器(支持小数)
 */

public class AmountViewFloat extends FrameLayout {


    /**
     * 上下文
     */
    private Context                   mContext;
    /**
     * 属性数组
     */
    private AttributeSet              mAttrs;
    /**
     * 显示数量的EditText
     */
    private EditText                 amountEt;
    /**
     * 减少数量的Button
     */
    private Button                    reduceBtn;
    /**
     * 增加数量的Button
     */
    private Button                    increaseBtn;
    /**
     * 文字的大小
     */
    private float                     textSize;
    /**
     * 根布局
     */
    private View                      rootView;
    /**
     * 最小商品数量
     */
    private float                 minValue = 0;
    /**
     * 最大商品数量
     */
    private float                 maxValue = 99;
    /**
     * 当前值
     */
    private float                 currentValue;

    // 加减幅度
    private float                  detalValue=1;

    private OnChangeListener          mOnChangeListener;

    public float getDetalValue() {
        return detalValue;
    }

    public void setDetalValue(float detalValue) {
        this.detalValue = detalValue;
    }

    public AmountViewFloat(Context context) {
        this(context, null);
    }

    public AmountViewFloat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, and the layout is built at once, so the field and
     * buttons exist before any setter runs.
     */
    public AmountViewFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mAttrs = attrs;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // 引入布局
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_amount_view, null);
        amountEt = rootView.findViewById(R.id.amount_et);
        // Runs after every edit, including its own setText calls. A clamped value therefore comes
        // through a second time before the buttons are updated and the listener is told.
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    amountEt.setText(String.valueOf(minValue));
                }else{
                    float current;
                    try {
                        current=Float.parseFloat(amountEt.getText().toString());
                    } catch (NumberFormatException e) {
                        // A lone "." or "-" while a number is being typed: the buttons wait for it.
                        reduceBtn.setEnabled(false);
                        increaseBtn.setEnabled(false);
                        return;
                    }
                    // Out-of-range input is replaced by the nearest bound and the handler stops.
                    // For example, 1500 with a maximum of 1000 is rewritten, and the listener
                    // hears 1000.0 on the re-entry.
                    if(current<minValue){
                        amountEt.setText(String.valueOf(minValue));
                        return;
                    }
                    if(current>maxValue){
                        amountEt.setText(String.valueOf(maxValue));
                        return;
                    }
                    // Reduce works only above the minimum and increase only below the maximum, so
                    // at 0 in the range 0 to 1000 only increase is enabled.
                    if(current>minValue) {
                        reduceBtn.setEnabled(true);
                    } else {
                        reduceBtn.setEnabled(false);
                    }
                    if(current<maxValue && current>=minValue) {
                        increaseBtn.setEnabled(true);
                    }else {
                        increaseBtn.setEnabled(false);
                    }
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onChanged(current);
                    }
                }
            }
        });
        reduceBtn = rootView.findViewById(R.id.reduce_btn);
        // Overshooting the minimum is left to the watcher: 0.5 minus a step of 1 gives -0.5, which
        // is shown as 0.
        reduceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float current =Float.parseFloat(amountEt.getText().toString());
                current=sub(current,detalValue);
                amountEt.setText(String.valueOf(current));
            }
        });
        increaseBtn = rootView.findViewById(R.id.increase_btn);
        increaseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float current =Float.parseFloat(amountEt.getText().toString());
                current=add(current,detalValue);
                amountEt.setText(String.valueOf(current));
            }
        });

        // 初始化属性
        if (mAttrs != null) {
            // When the view is created from XML, fixed values are applied: text size 16, an
            // increase label 1.8 times larger, a range of 0 to 1000 and a start value of 50.
            TypedArray typedArray = mContext.obtainStyledAttributes(mAttrs, com.octopus.amountview.R.styleable.AmountView);
            textSize = 16.0f;
            amountEt.setTextSize(textSize);
            reduceBtn.setTextSize(textSize);
            increaseBtn.setTextSize((float)(1.8*textSize));
            minValue = 0;
            maxValue = 1000;
            currentValue = 50;
            typedArray.recycle();
        }
        // This comes after both buttons are found because the watcher it triggers toggles them.
        // Without attributes it shows 0.0.
        amountEt.setText(String.valueOf(currentValue));
        addView(rootView);
    }

    /**
     * 获取最小值
     *
     * @return 最小值
     */
    public float getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     *
     * @param minValue 　最小值
     */
    public void setMinValue(float minValue) {
        // Holds the minimum at or below the maximum, so 150 with a maximum of 99 becomes 99. It
        // then rewrites the text so the watcher re-clamps the value.
        this.minValue = (minValue>maxValue?maxValue:minValue);
        setCurrentValue(getCurrentValue());
    }

    /**
     * 获取最大值
     *
     * @return 最大值
     */
    public float getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     *
     * @param maxValue 　最大值
     */
    public void setMaxValue(float maxValue) {
        // A maximum below the minimum is raised to the minimum before the value is re-clamped.
        this.maxValue = (maxValue < minValue ? minValue : maxValue);
        setCurrentValue(getCurrentValue());
    }

    /**
     * 设置数字改变监听器
     *
     * @param onChangeListener 监听
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    /**
     * 获得当前值
     *
     * @return 当前值
     */
    public float getCurrentValue() {
        // Reads the value back from the text, so it reflects clamping. A non-numeric text such as
        // a lone "." makes parseFloat throw NumberFormatException.
        return Float.parseFloat(amountEt.getText().toString());
    }

    /**
     * 设置当前显示的值
     *
     * @param currentValue 当前值
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        // The text passes through the watcher, so an out-of-range value is shown, and reported, as
        // the nearest bound.
        amountEt.setText(String.valueOf(currentValue));
    }

    /**
     * 数字改变监听接口
     */
    public interface OnChangeListener {

        /**
         * 数字改变
         *
         * @param currentValue 当前值
         */
        void onChanged(float currentValue);
    }

    /**
     * sp转px
     *
     * @param Value 要转换的值
     * @return 返回转换后的结果
     */
    private int sp2px(float Value) {
        // Adds 0.5 before truncating so the result is rounded: 10 sp at scaled density 2.75 gives
        // 27.5, which becomes 28.
        return (int) (Value * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Works on each float's decimal string, so steps such as 0.1 combine as exact decimals before
     * a single conversion back to float.
     */
    private float sub(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }
    /**
     * For example, 0.2 plus 0.1 is exactly 0.3 before the conversion, so the field shows 0.3.
     */
    private float add(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }
}
