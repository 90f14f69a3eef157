/*
 * Main screen with four bottom tabs (home, category, cart, mine) that swap fragments inside
 * fl_main. onCreate builds the layout, wires the tab clicks and adds only the home fragment;
 * switchTab hides the current fragment and lazily adds or shows the target, while updateTabChecked
 * keeps the radio buttons in step with currentIndex. Tab changes come from clicks or from
 * MainTabEvent posts on EventBus. Each time the window gains focus it runs a version check and,
 * for a logged-in user, a status query that can force logout. The back key needs two presses
 * within 3 seconds to exit.
 */
package com.zenroto.winefoodcloud.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.LogUtils;
import com.huahansoft.modules.version.VersionManager;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.model.CanUserModel;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.ui.activity.BaseActivity;
import app.cart.model.MainTabEvent;
import app.cart.ui.CartFragment;
import app.cart.ui.CategoryFragment;
import app.cart.ui.HomeFragment;
import app.cart.ui.UserCenterFragment;
import app.api.shop.HomeApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：(主页)
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 0, so the first back press always shows the toast, because currentTime minus 0 is
     * far above 3000.
     */
    private long lastBackPressTime = 0;

    /**
     * List positions match the fragments array and the switchTab indexes: home 0, category 1, cart
     * 2, mine 3.
     */
    private List<RadioButton> tabButtons = new ArrayList<>();

    private Fragment[] fragments;
    private FragmentTransaction fragmentTransaction;
    /**
     * Starts at 0, matching initFragments, which adds only fragments[0].
     */
    private int currentIndex;

    private RadioButton tabHome, tabCate, tabCart, tabMine;
    private String photoPath;

    /**
     * 退出时按两次返回键确定退出
     */
    private void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 10000 ms and 12500 ms differ by 2500, which is not above 3000, so
        // the activity finishes; a press at 14000 after one at 10000 shows the toast again and
        // resets the timestamp.
        if (currentTime - lastBackPressTime > 3000) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.exit_soft);
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    private void initFragments() {
        // All four fragments are created up front, but only home is added here; the others are
        // added on first use in switchTab.
        fragments = new Fragment[]{
                new HomeFragment(),
                new CategoryFragment(), new CartFragment(), new UserCenterFragment()
        };
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_main, fragments[0]);
        fragmentTransaction.commit();
    }

    private void bindTabClicks() {

        tabHome.setOnClickListener(this);
        tabCate.setOnClickListener(this);
        tabCart.setOnClickListener(this);
        tabMine.setOnClickListener(this);

    }

    /**
     * Must run before bindTabClicks, because it assigns the tab fields that bindTabClicks uses.
     */
    private View createContentView() {
        View view = View.inflate(getPageContext(),
                R.layout.activity_main, null);

        tabHome = (RadioButton) view.findViewById(R.id.rb_main_home);
        tabCate = (RadioButton) view.findViewById(R.id.rb_main_cate);
        tabCart = (RadioButton) view.findViewById(R.id.rb_main_cart);
        tabMine = (RadioButton) view.findViewById(R.id.rb_main_mine);

        tabButtons.add(tabHome);
        tabButtons.add(tabCate);
        tabButtons.add(tabCart);
        tabButtons.add(tabMine);

        return view;
    }

    private void logout() {
        // Both callbacks are null, and the local login info is cleared right away without waiting
        // for the logout call.
        UserUtils.logoutWithCallback(getPageContext(), null, null);
        // 清空缓存
        LoginManager.getInstance().clearLoginInfo();

        Intent intent = new Intent(getPageContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so pressing back on the login screen
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 更新tab的状态
     *
     * @param which 哪个是选中
     */
    private void updateTabChecked(int which) {
        // Every button is set explicitly, so the checked state always matches which, even after a
        // click is refused, as in the cart case.
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == which) {
                tabButtons.get(i).setChecked(true);
            } else {
                tabButtons.get(i).setChecked(false);
            }
        }
    }

    /**
     * 切换主页显示的内容
     *
     * @param whichToShow 要显示的下标
     */
    private void switchTab(int whichToShow) {
        // Returning early avoids hiding and then re-showing the same fragment in one transaction.
        if (currentIndex == whichToShow) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        //隐藏当前fragment
        transaction.hide(fragments[currentIndex]);
        //判断要显示的fragment是否已经添加过
        if (!fragments[whichToShow].isAdded()) {
            //如果没有添加,则add到Fragment管理器
            transaction.add(R.id.fl_main, fragments[whichToShow]);
            transaction.show(fragments[whichToShow]);
        } else {
            //显示新的Fragment
            transaction.show(fragments[whichToShow]);
        }
        // commitAllowingStateLoss lets a switch go through even after the state is saved, for
        // example when an event arrives late; the change may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();

        //记录当前显示的下标
        currentIndex = whichToShow;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 909 is handled, and it only logs the photo path and the
        // data; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    LogUtils.log("MainActivity", "onActivityResult====" + new File(photoPath).isFile() + "==" + new File(photoPath).exists());
                    LogUtils.log("MainActivity", "onActivityResult====" + data);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab first swaps the fragment and then syncs the radio buttons; the order does not
        // change the result.
        switch (v.getId()) {
            case R.id.rb_main_home:
                switchTab(0);
                updateTabChecked(0);
                break;
            case R.id.rb_main_cate:
                switchTab(1);
                updateTabChecked(1);
                break;
            case R.id.rb_main_cart:
                // Without a token the login screen opens and the previous tab stays checked and
                // shown.
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    updateTabChecked(currentIndex);
                    break;
                }
                switchTab(2);
                updateTabChecked(2);
                break;
            case R.id.rb_main_mine:
                switchTab(3);
                updateTabChecked(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base top bar is cleared so the main layout fills the page; the content view must
        // exist before clicks are bound and before fragments are added to fl_main.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createContentView());
        bindTabClicks();
        initFragments();
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            exitOnDoubleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangedListener(MainTabEvent event) {
        // Null events are ignored, and so are indexes above 3, because only four fragments exist.
        if (event == null) return;
        int index = event.getTabIndex();
        if (index > 3) return;
        switchTab(index);
        updateTabChecked(index);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time focus returns, for example after a dialog closes or another activity
        // returns, so both checks repeat.
        if (hasFocus) {
            VersionManager.getInstance().checkVersion(getPageContext(), MainActivity.this, false);
            if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
                HomeApi.getUserSimpleInfo(UserUtils.getUserToken(), (call, response) -> {
                    // The popup appears only when the code is 100 and isUse is 0; its button logs
                    // out, and network errors are ignored.
                    if (response.code == 100) {
                        CanUserModel model = (CanUserModel) response.object;
                        if (model.getIsUse() == 0) {
                            PopupHelper.getInstance().showSingleBtnPop(getPageContext(), "", "您的账号已被禁用！", true, v -> logout());
                        }
                    }
                }, (call, error) -> {
                });
            }
        }
    }
}
