/*
 * Shows a fixed 支付成功 (payment succeeded) screen with two buttons that lead away from it. onCreate
 * adds the bound layout to the base container, sets the title and clears the back view's icons.
 * onClick opens MainActivity or OrderActivity and finishes this activity, so going back from the
 * next screen does not return here.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.order.OrderActivity;
import com.zenroto.winefoodcloud.base.MainActivity;

import app.binding.PaySuccessBinding;
import core.ui.activity.BaseActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private PaySuccessBinding binding;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                startActivity(new Intent(getPageContext(), MainActivity.class));
                finish();
                break;

            case R.id.tv_order:
                startActivity(new Intent(getPageContext(), OrderActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PaySuccessBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        getTopViewManager().getTitleTextView().setText("支付成功");
        // Passing 0 for all four positions removes every compound drawable from the base back
        // view.
        getTopViewManager().getBackTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        binding.homeButton.setOnClickListener(this);
        binding.orderButton.setOnClickListener(this);
    }
}
