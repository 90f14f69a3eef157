/*
 * Shows a blocking prompt page built from a layout, and each time it is created or handed a new
 * intent it runs the same two UserUtils calls and binds the prompt's text view as a click target.
 * The back key is swallowed, so the page cannot be left by pressing back.
 */
package com.zenroto.winefoodcloud.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.utils.UserUtils;

/**
 * 描述：软件包名不同时的提示窗
 */
public class PackageNoSameActivity extends Activity implements View.OnClickListener {

    private TextView noSameCarRightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView assigns noSameCarRightView, so the view must be set before
        // bindClickListener runs, or that field is still null.
        setContentView(createContentView());
        // 去掉所有登录信息
        initAppState();
        bindClickListener();
    }

    private void bindClickListener() {
        noSameCarRightView.setOnClickListener(this);
    }

    private void initAppState() {
        UserUtils.clearLoginPrefs(this);
        UserUtils.logoutWithCallback(getApplicationContext(), null, null);
    }

    private View createContentView() {
        View view = View.inflate(this, R.layout.hhsoft_base_layout_package_no_same, null);
        noSameCarRightView = (TextView) view.findViewById(R.id.tv_dialog_no_same_car_right);
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent, not
        // the one that first started the page.
        setIntent(intent);
        // 去掉所有登录信息
        initAppState();
        bindClickListener();
    }

    @Override
    public void onBackPressed() {
        // 不做任何事情,屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
