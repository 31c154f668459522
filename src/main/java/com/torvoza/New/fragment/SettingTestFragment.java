/*
 * Builds the sheet page of the settings drawer: ten integer steppers, two switches and two decimal
 * steppers, each showing one field of the current ViewConfig. Every control gets its value before
 * its listener. Each listener writes one field and calls refresh, which posts a RefreshViewEvent.
 * amount and refresh are also used by SettingLuokuanFragment.
 */
package com.torvoza.New.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.view.AmountView;
import com.torvoza.New.view.AmountViewFloat;
import com.jingyu.print.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 版面: edits the sheet and text values of the current layout (not the stored defaults). Each
 * change is written to the current ViewConfig and the preview is refreshed at once. The bounds are
 * those the default settings give each value.
 */
public class SettingTestFragment extends Fragment {

    private ViewConfig config;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_test, container, false);
        config = ViewConfigManager.getInstance(getActivity().getApplicationContext()).getViewConfig();

        // Two sheets halve the length limit. The limit is read only once, when the page is built,
        // so adding or clearing the second text later does not change it until the page is made
        // again.
        int maxHeight = TextUtils.isEmpty(config.mainText_2) ? 2700 : 1350;
        // pagerHeight is the sheet length along which the text runs; under auto layout the text
        // fills the space from shangkong to pagerHeight - xiakong.
        amount(view, R.id.amount_zhichang, 0, maxHeight, config.pagerHeight).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.pagerHeight = value;
                refresh();
            }
        });
        // The sheet width sets the text's centre line, the border block size pagerWith / 16 (1 to
        // 5 over this range) and the tail bitmap name; for example, 95 gives "TAIL90.BMP".
        amount(view, R.id.amount_zhikuan, 30, 95, config.pagerWith).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.pagerWith = value;
                refresh();
            }
        });
        // A textH of 0 leaves each slot only marginText long.
        amount(view, R.id.amount_zigao, 0, 200, config.textH).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.textH = value;
                refresh();
            }
        });
        // A negative gap makes each slot shorter than the character height, so neighbouring
        // characters overlap.
        amount(view, R.id.amount_zitijianju, -30, 200, config.marginText).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.marginText = value;
                refresh();
            }
        });
        // shangkong and xiakong bound the usable length for auto layout, which is pagerHeight -
        // xiakong - shangkong.
        amount(view, R.id.amount_shangkong, 0, 500, config.shangkong).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.shangkong = value;
                refresh();
            }
        });
        // xiakong also sets where the signature columns end and where the logo starts.
        amount(view, R.id.amount_xiakong, 0, 500, config.xiakong).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.xiakong = value;
                refresh();
            }
        });
        // Moves the text's centre line sideways, and the signature space moves with it.
        amount(view, R.id.amount_hengpian, -30, 200, config.hengpian).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.hengpian = value;
                refresh();
            }
        });
        // Added to the top of the first slot, so it moves the whole column along the sheet.
        amount(view, R.id.amount_shupian, -30, 200, config.shupian).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.shupian = value;
                refresh();
            }
        });
        // 0 is no border, 1 .. 7 the patterns, as in the default settings' border dialog.
        amount(view, R.id.amount_huabian, 0, 7, config.huabian).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.huabian = value;
                refresh();
            }
        });
        // Distance of each border strip from its long edge; a larger value also narrows the
        // signature space.
        amount(view, R.id.amount_huabianjianju, -30, 200, config.huabianMargin).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.huabianMargin = value;
                refresh();
            }
        });

        SwitchCompat cutline = view.findViewById(R.id.switch_fenggexian);
        cutline.setChecked(config.cutline);
        cutline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When on, a CUT.BMP line is added across the last mm of the sheet.
                config.cutline = isChecked;
                refresh();
            }
        });
        // yanwei is 1 when on and 0 when off, as the default settings store it.
        SwitchCompat yanwei = view.findViewById(R.id.switch_yanwei);
        yanwei.setChecked(config.yanwei == 1);
        yanwei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.yanwei = isChecked ? 1 : 0;
                refresh();
            }
        });

        // Steps of 0.1 from 0.1 to 1. DoubleTextScale sizes the parts of groups with one or two
        // parts, and ThreeTextScale sizes groups with more; for example, textH 40 at 0.5 gives
        // parts 20 high.
        scale(view, R.id.amount_shuangpai, config.DoubleTextScale).setOnChangeListener(new AmountViewFloat.OnChangeListener() {
            @Override
            public void onChanged(float value) {
                config.DoubleTextScale = value;
                refresh();
            }
        });
        scale(view, R.id.amount_sanpai, config.ThreeTextScale).setOnChangeListener(new AmountViewFloat.OnChangeListener() {
            @Override
            public void onChanged(float value) {
                config.ThreeTextScale = value;
                refresh();
            }
        });
        return view;
    }

    /**
     * Sets the bounds and the value before a listener is attached, so opening the drawer changes
     * nothing.
     */
    static AmountView amount(View parent, int id, int min, int max, int value) {
        // Package-private so SettingLuokuanFragment can reuse it for its own steppers.
        AmountView amountView = parent.findViewById(id);
        amountView.setMaxValue(max);
        amountView.setMinValue(min);
        amountView.setCurrentValue(value);
        return amountView;
    }

    private static AmountViewFloat scale(View parent, int id, float value) {
        AmountViewFloat amountView = parent.findViewById(id);
        amountView.setDetalValue(0.1f);
        amountView.setMaxValue(1f);
        amountView.setMinValue(0.1f);
        amountView.setCurrentValue(value);
        return amountView;
    }

    /**
     * Static so the listeners in both fragments can post without a fragment instance; a new event
     * goes onto the default bus for every change.
     */
    static void refresh() {
        EventBus.getDefault().post(new RefreshViewEvent());
    }
}
