/*
 * Integer quantity picker: an inflated layout with a text field between minus and plus buttons,
 * kept within minValue..maxValue. The text field is the only store of the value. The buttons, the
 * bound setters and setCurrentValue all write text, and one TextWatcher clamps it, updates which
 * buttons are enabled and reports it to the listener.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jingyu.print.R;

/**
 * 自定义组合View，数量加减选择器(整数)，AmountViewFloat 的整数版
 */
public class AmountView extends FrameLayout {

    private EditText amountEt;
    private Button reduceBtn;
    private Button increaseBtn;
    /**
     * Start bounds are 0..99, and the constructor shows minValue, so a new view reads 0.
     */
    private int minValue = 0;
    private int maxValue = 99;
    private OnChangeListener mOnChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_amount_view, null);
        amountEt = rootView.findViewById(R.id.amount_et);
        // The shared layout also takes decimals (AmountViewFloat); this one takes whole numbers.
        amountEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        reduceBtn = rootView.findViewById(R.id.reduce_btn);
        increaseBtn = rootView.findViewById(R.id.increase_btn);
        // The watcher is added before the initial setText at the end of the constructor, so the
        // first value already passes through it and the minus button starts disabled.
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or out-of-range value is replaced by the nearest bound; the watcher then
                // runs again with it, so the listener only sees values within the bounds.
                if (TextUtils.isEmpty(s.toString())) {
                    setCurrentValue(minValue);
                    return;
                }
                int current;
                try {
                    current = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // A lone "-" while a negative number is being typed.
                    return;
                }
                if (current < minValue) {
                    setCurrentValue(minValue);
                    return;
                }
                // Example with bounds 0..99: typing 150 rewrites the text to 99, and the nested
                // run of the watcher enables minus, disables plus and reports 99 instead of 150.
                if (current > maxValue) {
                    setCurrentValue(maxValue);
                    return;
                }
                // Each button is enabled only while a step in its direction stays inside the
                // bounds, so at 99 of 0..99 plus is disabled.
                reduceBtn.setEnabled(current > minValue);
                increaseBtn.setEnabled(current < maxValue);
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChanged(current);
                }
            }
        });
        reduceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps are written as text, so clamping and the listener call happen in the
                // watcher, not here.
                setCurrentValue(getCurrentValue() - 1);
            }
        });
        increaseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentValue(getCurrentValue() + 1);
            }
        });
        amountEt.setText(String.valueOf(minValue));
        addView(rootView);
    }

    /**
     * The minimum never exceeds the maximum; the shown value is clamped into the new range.
     */
    public void setMinValue(int minValue) {
        this.minValue = Math.min(minValue, maxValue);
        // Rewriting the same value runs the watcher again, which clamps it to the new range and
        // calls the listener even when the number did not change.
        setCurrentValue(getCurrentValue());
    }

    public void setMaxValue(int maxValue) {
        // Example: with minValue 10, setMaxValue(5) leaves maxValue at 10.
        this.maxValue = Math.max(maxValue, minValue);
        setCurrentValue(getCurrentValue());
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    /**
     * Reads the value back from the field's text, since there is no separate int field for it.
     */
    public int getCurrentValue() {
        return Integer.parseInt(amountEt.getText().toString());
    }

    public void setCurrentValue(int currentValue) {
        amountEt.setText(String.valueOf(currentValue));
    }

    /**
     * 数字改变监听接口
     */
    public interface OnChangeListener {
        void onChanged(int currentValue);
    }
}
