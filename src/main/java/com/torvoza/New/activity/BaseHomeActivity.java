package com.torvoza.New.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torvoza.Tools.ASManager;
import com.cpic.team.basetools.base.BaseActivity;

/**
 * Base of the home screen. editor edits the storage that keeps the signed-in user (ASManager's),
 * so clearing it signs the user out.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    protected SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        editor = getSharedPreferences(ASManager.NAME, Context.MODE_PRIVATE).edit();
        super.onCreate(savedInstanceState);
    }
}
