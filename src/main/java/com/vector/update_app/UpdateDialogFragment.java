/*
 * Shows an app-update prompt as a dialog fragment and runs the download or install the user picks.
 * The arguments Bundle carries a serialized UpdateAppBean plus an optional theme color and header
 * image. Views are bound in onViewCreated and filled in onActivityCreated, so binding has to
 * happen first. Tapping update checks storage permission below Android 13, then either installs an
 * APK already on disk or binds DownloadService, whose connection passes the binder to
 * startDownload. Download callbacks drive the progress bar. A forced ("constraint") update keeps
 * the dialog open with an install button instead of dismissing it.
 */
package com.vector.update_app;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.ExceptionHandlerHolder;
import com.vector.update_app.listener.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.ColorBrightnessUtils;
import com.vector.update_app.utils.DrawableUtils;
import com.vector.update_app.utils.UpdateUtils;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in populateData. When the key is absent it stays null, and then no
     * text is filled and no click listeners are attached.
     */
    private UpdateAppBean updateAppBean;

    private TextView updateInfoView;
    private TextView titleView;
    private Button updateButton;
    private NumberProgressBar progressBar;
    private ImageView closeImage;
    private LinearLayout closeLayout;
    private ImageView topImage;
    private TextView ignoreView;
    /**
     * Captured in onCreate so that onInstall can launch the installer without calling
     * getActivity() at that moment.
     */
    private Activity activity;

    /**
     * Kept by startDownload so cancelDownload can stop the transfer; it stays null while no
     * download has started from this fragment.
     */
    private DownloadService.DownloadBinder downloadBinder;

    private UpdateCallback updateListener;

    /**
     * Binding is asynchronous: bindDownloadService only requests it, and the download begins here
     * once the service connects. Disconnection is ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            startDownload(binder);
        }
    };



    /**
     * Fallbacks used by applyThemeColor when the arguments carry no theme_color or top_resId.
     */
    private int defaultThemeColor = 0xffe94339;
    private int defaultTopResId = R.drawable.lib_update_app_top_bg;

    /**
     * 绑定下载服务
     */
    private void bindDownloadService() {
        DownloadService.bindService(getActivity().getApplicationContext(), serviceConnection);
    }

    /**
     * populateData and applyThemeColor read getArguments() directly, so the dialog needs a
     * non-null bundle holding the update_dialog_values entry.
     */
    public static UpdateDialogFragment newInstance(Bundle bundle) {

        UpdateDialogFragment fragment = new UpdateDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar; the rest of the look comes from the
        // UpdateAppDialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_update_app_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before populateData runs in onActivityCreated, because it styles and
        // fills them.
        initViews(view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        populateData();
    }

    private void populateData() {
        // The bean travels as a Serializable under the update_dialog_values key.
        updateAppBean = (UpdateAppBean) getArguments().getSerializable("update_dialog_values");


        // Colors are applied even when the bean is missing.
        applyThemeColor();

        if (updateAppBean != null) {
            String dialogTitle = updateAppBean.getUpdateDefDialogTitle();
            String newVersion = updateAppBean.getNewVersion();


            String targetSize = updateAppBean.getTargetSize();
            String updateLog = updateAppBean.getUpdateLog();

            // Example: size "12M" and log "fixes" give the size line, a blank line, then "fixes";
            // when both are empty the info text stays empty.
            String msg = "";

            if (!TextUtils.isEmpty(targetSize)) {
                msg = "新版本大小：" + targetSize + "\n\n";
            }

            if (!TextUtils.isEmpty(updateLog)) {
                msg += updateLog;
            }

            updateInfoView.setText(msg);

            titleView.setText(TextUtils.isEmpty(dialogTitle) ? String.format("是否升级到%s版本？", newVersion) : dialogTitle);


            // A forced update hides the whole close area, leaving only the Back key, which onStart
            // redirects. The ignore link appears only for optional updates that ask for it.
            if (updateAppBean.isConstraint()) {
                closeLayout.setVisibility(View.GONE);
            } else if (updateAppBean.isShowIgnoreVersion()) {
                ignoreView.setVisibility(View.VISIBLE);
            }
            // Listeners are attached only here, after the bean is known, so a missing bean leaves
            // every button without a click handler.
            bindClickListeners();

        }


    }

    private void bindClickListeners() {
        updateButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        ignoreView.setOnClickListener(this);
    }

    /**
     * -1 marks an absent argument for both keys. Example: with top_resId given and theme_color
     * absent, the default color is used with the given image. Opaque white is also -1 as an int,
     * so it falls back to the default color.
     */
    private void applyThemeColor() {
        int themeColor = getArguments().getInt("theme_color", -1);
        int topResId = getArguments().getInt("top_resId", -1);
        if (-1 == topResId) {
            if (-1 == themeColor) {

                applyColors(defaultThemeColor, defaultTopResId);
            } else {
                applyColors(themeColor, defaultTopResId);
            }
        } else {
            if (-1 == themeColor) {
                applyColors(defaultThemeColor, topResId);
            } else {
                applyColors(themeColor, topResId);
            }
        }
    }

    //初始化控件
    private void initViews(View view) {
        updateInfoView = (TextView) view.findViewById(R.id.tv_update_info);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        updateButton = (Button) view.findViewById(R.id.btn_ok);
        progressBar = (NumberProgressBar) view.findViewById(R.id.npb);
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        closeLayout = (LinearLayout) view.findViewById(R.id.ll_close);
        topImage = (ImageView) view.findViewById(R.id.iv_top);
        ignoreView = (TextView) view.findViewById(R.id.tv_ignore);

    }

    /**
     * Runs once permission is settled. An APK already on disk is installed at once; optional
     * updates then close the dialog, while forced ones stay open with an install button so the
     * user can retry. Otherwise the service is bound and the download starts on connection. With
     * hide-dialog set on an optional update, the dialog closes right away.
     */
    private void installOrDownload() {
        if (UpdateUtils.isApkDownloaded(updateAppBean)) {
            UpdateUtils.installAppFromFragment(this, UpdateUtils.getApkFile(updateAppBean));

            if (!updateAppBean.isConstraint()) {
                dismiss();
            } else {
                showInstallButton(UpdateUtils.getApkFile(updateAppBean));
            }
        } else {
            bindDownloadService();
            if (updateAppBean.isHideDialog() && !updateAppBean.isConstraint()) {
                dismiss();
            }
        }
    }

    /**
     * 动态申请权限的回调，允许后开始下载
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches the request made in onClick. An empty result array counts as
            // a denial, as do a refusal and any other answer.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installOrDownload();
                } else {
                    Toast.makeText(getActivity(), "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show();
                    dismiss();
                }
                break;
            default:
        }
    }

    /**
     * The header image, the rounded 4dp button background and the progress colors all follow the
     * theme color. Button text is black on light colors and white otherwise.
     */
    private void applyColors(int themeColor, int topResId) {
        topImage.setImageResource(topResId);

        updateButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(UpdateUtils.dpToPx(4, getActivity()),
                themeColor));

        progressBar.setProgressTextColor(themeColor);
        progressBar.setReachedBarColor(themeColor);

        updateButton.setTextColor(ColorBrightnessUtils.isLightColor(themeColor) ? Color.BLACK : Color.WHITE);

    }

    /**
     * Replaces the update button's listener, so later taps install directly and no longer go
     * through onClick's permission check or download path.
     */
    private void showInstallButton(final File apkFile) {
        progressBar.setVisibility(View.GONE);
        updateButton.setText("安装");
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUtils.installAppFromFragment(UpdateDialogFragment.this, apkFile);
            }
        });
    }

    /**
     * Without a bean the connection returns without starting anything.
     */
    private void startDownload(final DownloadService.DownloadBinder binder) {

        if (updateAppBean == null) {
            return;
        }

        downloadBinder = binder;

        binder.start(updateAppBean, new DownloadService.DownloadCallback() {

            @Override
            public void onStart() {
                // Each isRemoving check skips view changes while the fragment is being taken down,
                // because service callbacks can still arrive then.
                if (!isRemoving()) {
                    progressBar.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String msg) {
                if (!isRemoving()) {
                    // dismissAllowingStateLoss lets the dialog close even after the activity has
                    // saved its state.
                    dismissAllowingStateLoss();
                }
            }

             @Override
             public void setMax(long max) {

             }

             @Override
            public void onProgress(float progress, long totalSize) {
                if (!isRemoving()) {
                    // progress is treated as a fraction: 0.456 becomes 46 on a 0–100 bar.
                    progressBar.setProgress(Math.round(progress * 100));
                    progressBar.setMax(100);
                }

            }

            @Override
            public boolean onFinish(final File file) {
                if (!isRemoving()) {
                    // Forced updates keep the dialog and switch to an install button; optional
                    // ones just close.
                    if (updateAppBean.isConstraint()) {
                        showInstallButton(file);
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
                return true;
            }

            @Override
            public boolean onInstall(File file) {
                // Optional updates dismiss the dialog before installing. Installation uses the
                // activity saved in onCreate, and false is returned when there is none.
                if (!updateAppBean.isConstraint()) {
                    dismiss();
                }
                if(activity != null){
                    UpdateUtils.installApp(activity, file);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Does nothing when no download has started; otherwise it stops the download with a cancel
     * message.
     */
    public void cancelDownload() {
        if (downloadBinder != null) {
            downloadBinder.stop("取消下载");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Above API 16 a destroyed manager makes show return without showing anything.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            super.show(manager, tag);
        }catch (Exception e){
            // Any exception from showing goes to the global handler when one is registered, and is
            // dropped otherwise.
            ExceptionHandler handler = ExceptionHandlerHolder.getExceptionHandler();
            if(handler != null){
                handler.onException(e);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Taps outside the dialog never close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // For forced updates Back opens the home screen and is consumed, so it cannot
                    // dismiss the dialog. For other updates, returning false keeps normal Back
                    // handling.
                    if (updateAppBean != null && updateAppBean.isConstraint()) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        return true;
                    }
                }

                return false;
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // The height is 80% of the display height: a 2000-pixel screen gives 1600.
        attributesParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels
                * 0.8F);
        window.setAttributes(attributesParams);


    }

    /**
     * Returns this for chaining. The listener is told only about closing through the close button.
     */
    public UpdateDialogFragment setUpdateListener(UpdateCallback updateListener) {

        this.updateListener = updateListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When a rationale is due, only a toast is shown and no request is made on this click.
            // From Android 13 this permission is never granted, and the app's own folder needs none.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "请授权访问存储空间权限，否则App无法更新",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // The answer arrives in onRequestPermissionsResult with request code 1.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                installOrDownload();
            }

        } else if (id == R.id.iv_close) {
            // Any running download is stopped before the listener is told and the dialog closes.
            cancelDownload();

            if (updateListener != null) {
                updateListener.onClose(updateAppBean);
            }
            dismiss();
        } else if (id == R.id.tv_ignore) {
            // 忽略版本
            UpdateUtils.saveIgnoreVersion(getActivity(), updateAppBean.getNewVersion());
            dismiss();
        }

    }
}
