/*
 * Shows whether this app's accessibility service and overlay permission are on, and sends the user
 * to the system settings for each. onCreateView checks required views, stores them in public
 * fields, and gives rows and switches a HomeClickListener, each built with this fragment and an
 * index from 0 to 7, and the start button a ViewClickListener. Each onResume calls
 * refreshPermissionState, which syncs the switches and status labels with the real system state
 * and hides the permission container once both are granted. On the first refresh that finds both
 * granted, on Android 13 or later, it also asks for notification permission.
 * onAccessibilityRowClick and openOverlaySettings show a confirm dialog when the permission is
 * missing; when it is granted they uncheck the switch and open a system page.
 */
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

import support.PopupHelper;

import compat.PermissionState;

import ui.home.HomeClickListener;
import ui.home.HomeOverlayPermissionCallback;
import ui.home.HomeViewModel;

import models.ModelProvider;

import permissions.PermissionRequests;

import views.ViewLookup;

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
    public RelativeLayout savedTasksRow, settingsRow;
    public RelativeLayout helpRow, tutorialRow;

    /**
     * Registered in onCreateView with a PermissionResultCallback built with index 3 and this
     * fragment.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Cleared only by the first refresh that finds both permissions granted, so the notification
     * request is made at most once per fragment instance.
     */
    public boolean firstResume = true;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {}


    @Override
    public final void onResume() {
        Log.d(logTag, "onresume");
        super.onResume();
        // Refreshing on every resume picks up changes the user made in system settings while away
        // from this screen.
        refreshPermissionState();
    }

    /**
     * The switch may be left unchecked here even though the service is on; the next
     * refreshPermissionState call sets it back from the real state.
     */
    public final void onAccessibilityRowClick() {
        // 1. 检查是否已授予权限
        if (!AccessibilityServiceHelper.isAccessibilityEnabled(requireContext())) {
            // 2. 未授予，显示弹窗
            PopupHelper.create(requireContext())
                    .confirmDialog("提示", "为保持正常运行，请开启无障碍权限", null, "去设置", new HomeOverlayPermissionCallback(this, 0), true, R.layout.item_label_checked).show();
            return;
        } else {
            // 3. 已授予，取消勾选并打开无障碍设置
            accessibilitySwitch.setChecked(false);
            // Example: service on → switch set false → Settings opens → on return onResume finds
            // it still on and checks the switch again.
            openAccessibilitySettings();
        }
    }

    public final void openOverlaySettings() {
        // Callback index 1 marks the overlay case, and the accessibility dialog uses 0.
        if (!Settings.canDrawOverlays(requireContext())) {
            // 显示弹窗提示
            PopupHelper.create(requireContext())
                    .confirmDialog("提示", "为保持正常运行，请开启悬浮窗权限", null, "去设置", new HomeOverlayPermissionCallback(this, 1), true, R.layout.item_label_checked).show();
        } else {
            // As with accessibility, the switch is corrected on the next resume if overlay drawing
            // is still allowed.
            overlaySwitch.setChecked(false);
            // 打开应用详情页
            try {
                // A "package:" URI with the app's package name opens this app's details page in
                // Settings; a launch failure is only printed, and the switch stays unchecked until
                // the next refresh.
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
            // The component name is "package/fully.qualified.ClassName" for
            // AutoClickAccessibilityService.
            String serviceName = requireContext().getPackageName() + "/"
                    + AutoClickAccessibilityService.class.getName();
            // The name goes both directly on the intent under ":settings:fragment_args_key" and
            // inside a bundle under ":settings:show_fragment_args".
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", serviceName);
            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in a new task instead of this app's
            // task.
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


    public final void refreshPermissionState() {
        // Both states come from the system on every call, not from the switches, so the UI never
        // drifts from the real permissions for long.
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

        // Example: accessibility on and overlay off gives false, so the container stays VISIBLE;
        // once both are on it becomes INVISIBLE, which keeps its layout space.
        boolean allGranted = accessibilityEnabled && canDrawOverlays;
        settingsContainer.setVisibility(allGranted ? View.INVISIBLE : View.VISIBLE);

        if (allGranted && firstResume){
            // The flag is cleared even below Android 13, where no request is made.
            firstResume = false; // 只询问一次
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, which is why the
                // check is behind the SDK test.
                if (PermissionState.check(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 is the value onRequestPermissionsResult checks.
                    PermissionRequests.request(requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");
        HomeViewModel homeViewModel = new ModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Set before each lookup so that after a break it holds the id of the absent view, which
        // the code after the block reports.
        int missingId;
        // 依次查找布局中的必需控件，缺失时跳出并报错
        missingView:
        {
            // Ids checked only for presence are dropped afterward; the cast ones must also have
            // the expected view type, or a ClassCastException is thrown.
            missingId = R.id.help_row;
            RelativeLayout helpRowLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (helpRowLayout == null) {
                break missingView;
            }
            missingId = R.id.help_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.help_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.accessibility_status_text;
            TextView accessibilityStatusView = (TextView) ViewLookup.findChildView(root, missingId);
            if (accessibilityStatusView == null) {
                break missingView;
            }
            missingId = R.id.tutorial_row;
            RelativeLayout tutorialRowLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (tutorialRowLayout == null) {
                break missingView;
            }
            missingId = R.id.tutorial_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            // The view with id start_button is kept as helpButton.
            missingId = R.id.start_button;
            Button button = (Button) ViewLookup.findChildView(root, missingId);
            if (button == null) {
                break missingView;
            }
            missingId = R.id.overlay_hint;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.overlay_status_text;
            TextView overlayStatusView = (TextView) ViewLookup.findChildView(root, missingId);
            if (overlayStatusView == null) {
                break missingView;
            }
            missingId = R.id.header_bar;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.header_title;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.home_scroll;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.home_content;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.accessibility_switch;
            Switch accessibilitySwitchView = (Switch) ViewLookup.findChildView(root, missingId);
            if (accessibilitySwitchView == null) {
                break missingView;
            }
            missingId = R.id.overlay_switch;
            Switch overlaySwitchView = (Switch) ViewLookup.findChildView(root, missingId);
            if (overlaySwitchView == null) {
                break missingView;
            }
            missingId = R.id.permission_title;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.permission_container;
            LinearLayout containerLayout = (LinearLayout) ViewLookup.findChildView(root, missingId);
            if (containerLayout == null) {
                break missingView;
            }
            missingId = R.id.accessibility_row;
            RelativeLayout accessibilityLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (accessibilityLayout == null) {
                break missingView;
            }
            missingId = R.id.accessibility_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.overlay_row;
            RelativeLayout overlayLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (overlayLayout == null) {
                break missingView;
            }
            missingId = R.id.overlay_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.accessibility_hint;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.saved_tasks_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.saved_tasks_row;
            RelativeLayout savedTasksRowLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (savedTasksRowLayout == null) {
                break missingView;
            }
            missingId = R.id.saved_tasks_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.settings_row;
            RelativeLayout settingsRowLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (settingsRowLayout == null) {
                break missingView;
            }
            missingId = R.id.settings_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.settings_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.shortcut_title;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.start_tip;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.tutorial_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.shortcut_list;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            // The inflated root must be a FrameLayout.
            FrameLayout rootLayout = (FrameLayout) root;
            settingsContainer = containerLayout;
            accessibilityRow = accessibilityLayout;
            accessibilityStatusText = accessibilityStatusView;
            accessibilitySwitch = accessibilitySwitchView;
            overlayStatusText = overlayStatusView;
            overlaySwitch = overlaySwitchView;
            overlayRow = overlayLayout;
            helpButton = button;
            savedTasksRow = savedTasksRowLayout;
            settingsRow = settingsRowLayout;
            helpRow = helpRowLayout;
            tutorialRow = tutorialRowLayout;
            // Each HomeClickListener differs only by its index, so a switch and its row get
            // separate listeners, 0 and 1 for accessibility and 2 and 3 for overlay.
            accessibilitySwitchView.setOnClickListener(new HomeClickListener(this, 0));
            accessibilityRow.setOnClickListener(new HomeClickListener(this, 1));
            overlaySwitch.setOnClickListener(new HomeClickListener(this, 2));
            overlayRow.setOnClickListener(new HomeClickListener(this, 3));
            settingsRow.setOnClickListener(new HomeClickListener(this, 4));
            savedTasksRow.setOnClickListener(new HomeClickListener(this, 5));
            // The start button alone uses ViewClickListener, built with 5 and this fragment.
            helpButton.setOnClickListener(new ViewClickListener(5, this));
            tutorialRow.setOnClickListener(new HomeClickListener(this, 6));
            helpRow.setOnClickListener(new HomeClickListener(this, 7));
            // Registered during view creation, before the fragment is started, as the Activity
            // Result API requires.
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(3, this));
            return rootLayout;
        }
        // Builds a message with the full resource name of the absent view.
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
            // grantResults[0] belongs to the single POST_NOTIFICATIONS permission requested with
            // code 1001; the length check guards against the empty arrays given when the request
            // is interrupted.
            int result = grantResults[0];
        }
    }
}
