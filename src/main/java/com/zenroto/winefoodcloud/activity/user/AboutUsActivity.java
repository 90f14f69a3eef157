package com.zenroto.winefoodcloud.activity.user;

import android.os.Bundle;

import core.ui.activity.BaseActivity;
import app.binding.AboutUsBinding;

/**
 * Static "About us" page. showTitleBar returns true to the base class, and initData has no body.
 */
public class AboutUsActivity extends BaseActivity {
    private AboutUsBinding binding;

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("关于我们");
        binding = AboutUsBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initData();
    }

    private void initData() {
    }
}
