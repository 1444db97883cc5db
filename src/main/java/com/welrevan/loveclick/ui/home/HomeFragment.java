package com.welrevan.loveclick.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.PermissionResultCallback;

import listeners.ViewClickListener;

import com.welrevan.loveclick.AutoClickAccessibilityService;
import com.welrevan.loveclick.R;

import common.AccessibilityServiceHelper;

import compat.PermissionState;

import ui.home.HomeClickListener;
import ui.home.HomeOverlayPermissionCallback;
import ui.home.HomeFragmentLogger;

import models.ModelProvider;

import permissions.PermissionRequests;

import views.ViewLookup;

/**
 * Permission screen: shows whether the accessibility service and the overlay permission are on,
 * links to the matching system pages, and asks once for notification permission.
 */
public class HomeFragment extends Fragment {

    // 日志标签
    public final String logTag = "HomeFragment";
    // 设置内容容器
    public LinearLayout settingsContainer;
    // 辅助功能 Row
    public RelativeLayout accessibilityRow;
    public TextView accessibilityStatusText;
    public Switch accessibilitySwitch;

    // 悬浮窗 Row
    public TextView overlayStatusText;
    public Switch overlaySwitch;
    public RelativeLayout overlayRow;
    // 其他UI元素
    public Button helpButton;
    public RelativeLayout row5, row6;
    public RelativeLayout row1,row2;

    public ActivityResultLauncher permissionLauncher;
    /**
     * This is true until the first refresh that sees both permissions granted. It is per instance,
     * so a new fragment instance asks again.
     */
    public boolean firstResume = true;

    public HomeFragment() {}


    @Override
    public final void onResume() {
        Log.d(logTag, "onresume");
        super.onResume();
        // Grants change while the user is away in system settings, so the state is re-read on
        // every resume.
        refreshPermissionState();
    }

    /**
     * The dialog appears only when the service is off. When it is already on, the switch is
     * unchecked before leaving, and the next onResume sets it back from the real state.
     */
    public final void onAccessibilityRowClick() {
        // 1. 检查是否已授予权限
        if (!AccessibilityServiceHelper.isAccessibilityEnabled(requireContext())) {
            // 2. 未授予，显示弹窗
            support.PopupHelper.create(requireContext())
                    .confirmDialog("提示", "为保持正常运行，请开启无障碍权限", null, "去设置", new HomeOverlayPermissionCallback(this, 0), true, R.layout.item_label_checked).show();
            return;
        } else {
            // 3. 已授予，取消勾选并打开无障碍设置
            accessibilitySwitch.setChecked(false);
            openAccessibilitySettings();
        }
    }

    /**
     * Without overlay permission a dialog is shown. With it, the app's details page opens instead,
     * and a launch failure only prints the stack trace.
     */
    public final void openOverlaySettings() {
        if (!Settings.canDrawOverlays(requireContext())) {
            // 显示弹窗提示
            support.PopupHelper.create(requireContext())
                    .confirmDialog("提示", "为保持正常运行，请开启悬浮窗权限", null, "去设置", new HomeOverlayPermissionCallback(this, 1), true, R.layout.item_label_checked).show();
        } else {
            overlaySwitch.setChecked(false);
            // 打开应用详情页
            try {
                // The URI takes the form "package:" followed by this app's package name.
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final void openAccessibilitySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // The component name has the form "package/fully.qualified.ClassName". It is passed
            // both directly and inside a bundle under the settings argument keys.
            String serviceName = requireContext().getPackageName() + "/"
                    + AutoClickAccessibilityService.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", serviceName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(":settings:fragment_args_key", serviceName)
                    .putExtra(":settings:show_fragment_args", bundle);
            startActivity(intent);
        } catch (Exception e) {
            // If the detailed intent fails to launch, a plain accessibility settings intent is
            // tried. If that also fails, the switch is cleared, as nothing was opened.
            try {
                Intent fallbackIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivity(fallbackIntent);
            } catch (Exception fallbackException) {
                accessibilitySwitch.setChecked(false);
            }
        }
    }


    /**
     * Both switches and status texts are rebuilt from the real permission state, which undoes any
     * manual toggle.
     */
    public final void refreshPermissionState() {
        boolean accessibilityEnabled = AccessibilityServiceHelper.isAccessibilityEnabled(requireContext());
        boolean canDrawOverlays = Settings.canDrawOverlays(requireContext());

        if (accessibilityEnabled) {
            accessibilityStatusText.setText(R.string.status_opened);
            accessibilitySwitch.setChecked(true);
        } else {
            accessibilityStatusText.setText(R.string.status_closed);
            accessibilitySwitch.setChecked(false);
        }

        if (canDrawOverlays) {
            overlaySwitch.setChecked(true);
            overlayStatusText.setText(R.string.overlay_opened);
        }else{
            overlaySwitch.setChecked(false);
            overlayStatusText.setText(R.string.overlay_closed);
        }

        boolean allGranted = accessibilityEnabled && canDrawOverlays;
        // INVISIBLE hides the container but keeps its space in the layout, so surrounding views do
        // not move.
        settingsContainer.setVisibility(allGranted ? View.INVISIBLE : View.VISIBLE);

        // firstResume is cleared before the version and grant checks. An already-granted or older
        // device therefore never triggers a later check.
        if (allGranted && firstResume){
            firstResume = false; // 只询问一次
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionState.check(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 must match the check in onRequestPermissionsResult.
                    PermissionRequests.request(requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");
        HomeFragmentLogger homeViewModel = new ModelProvider(this).get(HomeFragmentLogger.class);
        View root = inflater.inflate(2131427411, container, false);
        int missingId;
        // 依次查找布局中的必需控件，缺失时跳出并报错
        missingView:
        {
            missingId = 2131230769;
            RelativeLayout row1Layout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (row1Layout == null) {
                break missingView;
            }
            missingId = 2131230770;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131230771;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131230772;
            TextView accessibilityStatusView = (TextView) ViewLookup.findChildView(root, missingId);
            if (accessibilityStatusView == null) {
                break missingView;
            }
            missingId = 2131230773;
            RelativeLayout row2Layout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (row2Layout == null) {
                break missingView;
            }
            missingId = 2131230774;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131230858;
            Button button = (Button) ViewLookup.findChildView(root, missingId);
            if (button == null) {
                break missingView;
            }
            missingId = 2131230998;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131230999;
            TextView overlayStatusView = (TextView) ViewLookup.findChildView(root, missingId);
            if (overlayStatusView == null) {
                break missingView;
            }
            missingId = 2131231020;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231021;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231213;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231215;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231295;
            Switch accessibilitySwitchView = (Switch) ViewLookup.findChildView(root, missingId);
            if (accessibilitySwitchView == null) {
                break missingView;
            }
            missingId = 2131231297;
            Switch overlaySwitchView = (Switch) ViewLookup.findChildView(root, missingId);
            if (overlaySwitchView == null) {
                break missingView;
            }
            missingId = 2131231339;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231337;
            LinearLayout containerLayout = (LinearLayout) ViewLookup.findChildView(root, missingId);
            if (containerLayout == null) {
                break missingView;
            }
            missingId = 2131231344;
            RelativeLayout accessibilityLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (accessibilityLayout == null) {
                break missingView;
            }
            missingId = 2131231345;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231347;
            RelativeLayout overlayLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (overlayLayout == null) {
                break missingView;
            }
            missingId = 2131231348;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231349;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231350;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231351;
            RelativeLayout row5Layout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (row5Layout == null) {
                break missingView;
            }
            missingId = 2131231352;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231353;
            RelativeLayout row6Layout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (row6Layout == null) {
                break missingView;
            }
            missingId = 2131231354;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231355;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231356;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231404;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231405;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = 2131231406;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout rootLayout = (FrameLayout) root;
            settingsContainer = containerLayout;
            accessibilityRow = accessibilityLayout;
            accessibilityStatusText = accessibilityStatusView;
            accessibilitySwitch = accessibilitySwitchView;
            overlayStatusText = overlayStatusView;
            overlaySwitch = overlaySwitchView;
            overlayRow = overlayLayout;
            helpButton = button;
            row5 = row5Layout;
            row6 = row6Layout;
            row1 = row1Layout;
            row2 = row2Layout;
            // Each switch and its row get separate listeners with distinct selectors 0–7, so a tap
            // on either one is handled.
            accessibilitySwitchView.setOnClickListener(new HomeClickListener(this, 0));
            accessibilityRow.setOnClickListener(new HomeClickListener(this, 1));
            overlaySwitch.setOnClickListener(new HomeClickListener(this, 2));
            overlayRow.setOnClickListener(new HomeClickListener(this, 3));
            row6.setOnClickListener(new HomeClickListener(this, 4));
            row5.setOnClickListener(new HomeClickListener(this, 5));
            helpButton.setOnClickListener(new ViewClickListener(5, this));
            row2.setOnClickListener(new HomeClickListener(this, 6));
            row1.setOnClickListener(new HomeClickListener(this, 7));
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(3, this));
            return rootLayout;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d(logTag, "onDestroyView");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 通知权限请求结果，只读取不处理
        if (requestCode == 1001 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }
}
