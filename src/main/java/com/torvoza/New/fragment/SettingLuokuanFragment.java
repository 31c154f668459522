/*
 * Builds the signature page of the settings drawer from the current ViewConfig and keeps it in
 * step with that config. Each control first shows the stored value and only then gets its
 * listener, so filling the page changes nothing. After that, every change writes one field and
 * calls SettingTestFragment.refresh, which posts a RefreshViewEvent. The values take effect in
 * TextModel.layoutLuokuan and TextModel.logo.
 */
package com.torvoza.New.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.view.AmountView;
import com.jingyu.print.R;

/**
 * 落款: edits the signature and logo values of the current layout (not the stored defaults). Each
 * change is written to the current ViewConfig and the preview is refreshed at once.
 */
public class SettingLuokuanFragment extends Fragment {

    private ViewConfig config;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_luokuan, container, false);
        // Edits go straight into the object that getViewConfig returns; nothing here saves it.
        config = ViewConfigManager.getInstance(getActivity().getApplicationContext()).getViewConfig();

        SwitchCompat luokuan = view.findViewById(R.id.switch_xianshi);
        // TextModel places the signature only when this is on and the main text is non-empty.
        luokuan.setChecked(config.luokuan);
        luokuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.luokuan = isChecked;
                SettingTestFragment.refresh();
            }
        });
        // afterTextChanged fires on every edit, so each keystroke rebuilds the preview; emptying a
        // field removes its column, since TextModel skips empty texts.
        text(view, R.id.et_shuming, config.luokuan_name).addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                config.luokuan_name = s.toString();
                SettingTestFragment.refresh();
            }
        });
        text(view, R.id.et_dianhua, config.luokuan_phone).addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                config.luokuan_phone = s.toString();
                SettingTestFragment.refresh();
            }
        });
        text(view, R.id.et_etc1, config.luokuan_etc1).addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                config.luokuan_etc1 = s.toString();
                SettingTestFragment.refresh();
            }
        });
        text(view, R.id.et_etc2, config.luokuan_etc2).addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                config.luokuan_etc2 = s.toString();
                SettingTestFragment.refresh();
            }
        });
        // luokuan_position true puts the signature on the left, false on the right.
        SwitchCompat position = view.findViewById(R.id.switch_dibu);
        position.setChecked(config.luokuan_position);
        position.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.luokuan_position = isChecked;
                SettingTestFragment.refresh();
            }
        });
        // Range -30..200. TextModel adds this value to pagerHeight - xiakong to find the bottom of
        // the signature columns, so a positive value moves them down.
        SettingTestFragment.amount(view, R.id.amount_luokuanshupian, -30, 200, config.luokuanshupian).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.luokuanshupian = value;
                SettingTestFragment.refresh();
            }
        });
        SwitchCompat logo = view.findViewById(R.id.switch_logo);
        logo.setChecked(config.logo);
        // When on, TextModel places a LOGO_SIZE square bitmap centred across the sheet.
        logo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.logo = isChecked;
                SettingTestFragment.refresh();
            }
        });
        // Range -100..100; TextModel adds this value to the logo's top edge at pagerHeight -
        // xiakong.
        SettingTestFragment.amount(view, R.id.amount_logo_shupian, -100, 100, config.logoshupiann).setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int value) {
                config.logoshupiann = value;
                SettingTestFragment.refresh();
            }
        });
        return view;
    }

    /**
     * setText runs before the caller adds its watcher, so filling in the stored value neither
     * writes back nor refreshes.
     */
    private static EditText text(View parent, int id, String value) {
        EditText editText = parent.findViewById(id);
        editText.setText(value);
        return editText;
    }

    /**
     * Leaves the other two TextWatcher callbacks empty, so each field only needs to implement
     * afterTextChanged.
     */
    private abstract static class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
