/*
 * Runs a settings screen for a floating stopwatch. It inflates a layout, checks that every
 * required child view exists, keeps the ones it uses, and fills the alpha, precision, size and
 * skin choices from the "time_preferences" store. Setting rows, the start button and the skin grid
 * get listener or callback objects built with this fragment, which can reach its public fields.
 * startFloatingTimer sends the current field values to FloatingTimeService as intent extras. A
 * main-thread Handler created in onCreateView posts a delayed task on resume, and its queue is
 * cleared on pause and when the view is destroyed.
 */
package com.welrevan.loveclick.ui.dashboard;

import ui.list.SkinAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.PermissionResultCallback;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.R;

import common.DashboardBinding;

import compat.ResourceColors;

import ui.dashboard.DashboardViewModel;
import ui.dashboard.DashboardOverlayPermissionCallback;
import ui.dashboard.DashboardSettingClickListener;

import listeners.StartClickListener;

import models.ModelProvider;

import tasks.DashboardResumeTask;

import ui.widget.DensityUtil;

import views.ViewLookup;

public class DashboardFragment extends Fragment {
    /**
     * Skin number read from "background_skin" (default 0). It is used as the suffix in
     * setBackgroundSkin, as the adapter's selected position, and as the "skin_res_id" extra.
     */
    public int backgroundSkinId;
    public RelativeLayout alphaContainer;
    public RelativeLayout alphaSettingRow;
    public TextView alphaText;
    /**
     * Setting strings are kept exactly as stored in preferences and sent unchanged as service
     * extras; alphaValue defaults to "轻微透明" when nothing is saved.
     */
    public String alphaValue;
    public ActivityResultLauncher permissionLauncher;
    public RelativeLayout precisionSettingRow;
    public String precisionValue;
    public RecyclerView skinList;
    public SkinAdapter skinAdapter;
    public RelativeLayout sizeSettingRow;
    public String sizeValue;
    /**
     * Stays null until onCreateView runs, and onResume, onPause and onDestroyView all dereference
     * it, so those callbacks rely on a completed onCreateView.
     */
    public Handler timeHandler;
    public Button startButton;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public DashboardBinding binding;
    public TextView statusText;
    public final String logTag = "DashboardFragment";
    public TextView sizeText;
    public TextView precisionText;

    public long lastUpdateTime = 0;

    @Override
    public final void onResume() {
        Log.d(logTag, "onresume");
        super.onResume();
        // The task runs about 100 ms later on the main looper; if onPause comes first,
        // removeCallbacksAndMessages drops it and the next resume posts it again.
        timeHandler.postDelayed(new DashboardResumeTask(4, this),100);
    }

    public final void startFloatingTimer() {
        // 服务已在运行时只提示
        if (FloatingTimeService.instance != null && FloatingTimeService.instance.attached) {
            DensityUtil.showToast(requireContext(),"悬浮秒表已在运行中");
            return;
        }
        // The extras carry whatever the four fields hold at call time, so any change a setting
        // listener makes to these fields is what the service receives.
        Intent intent = new Intent(requireContext(), FloatingTimeService.class);
        intent.putExtra("skin_res_id", backgroundSkinId);
        intent.putExtra("setalpha",alphaValue);
        intent.putExtra("setsize",sizeValue);
        intent.putExtra("setmillisprecision",precisionValue);
        requireContext().startService(intent);
    }

    /**
     *  设置背景皮肤，并按皮肤编号调整文字颜色
     */
    public final void setBackgroundSkin(int type) {
        // For example, type 3 becomes "bg_color_3" and is looked up in the service's static map;
        // an unknown name gives 0, and setBackgroundResource(0) removes the preview background.
        String skinName = "bg_color_" + type;
        Integer resId = FloatingTimeService.skinResIds.get(skinName);
        int backgroundResId = (resId != null) ? resId : 0;
        // Only skin 1 gets black text; every other number, including the default 0, gets white.
        if(type==1){
            int textColor = ResourceColors.getColor(requireContext(), R.color.text_color_black);
            statusText.setTextColor(textColor);
        }else{
            int textColor = ResourceColors.getColor(requireContext(), R.color.white);
            statusText.setTextColor(textColor);
        }
        alphaContainer.setBackgroundResource(backgroundResId);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");
        DashboardViewModel dashboardViewModel = new ModelProvider(this).get(DashboardViewModel.class);
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Set before each lookup, so when the labeled block is left by break it names exactly the
        // view that was absent; the block otherwise ends only through the return.
        int missingId;
        // 依次查找布局中的必需控件，缺失时跳出并报错
        missingView:
        {
            // Some ids are only checked for presence and then dropped; others are cast and kept. A
            // view of the wrong type fails with ClassCastException rather than the missing-view
            // error.
            missingId = R.id.alpha_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.alpha_value_text;
            TextView alphaTextView = (TextView) ViewLookup.findChildView(root, missingId);
            if (alphaTextView == null) {
                break missingView;
            }
            missingId = R.id.preview_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.start_button;
            Button button = (Button) ViewLookup.findChildView(root, missingId);
            if (button == null) {
                break missingView;
            }
            missingId = R.id.alpha_row;
            RelativeLayout alphaRow = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (alphaRow == null) {
                break missingView;
            }
            missingId = R.id.alpha_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.precision_row;
            RelativeLayout precisionRow = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (precisionRow == null) {
                break missingView;
            }
            missingId = R.id.precision_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.size_row;
            RelativeLayout sizeRow = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (sizeRow == null) {
                break missingView;
            }
            missingId = R.id.size_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.size_value_text;
            TextView sizeTextView = (TextView) ViewLookup.findChildView(root, missingId);
            if (sizeTextView == null) {
                break missingView;
            }
            missingId = R.id.size_arrow;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.skin_section;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.skin_title;
            TextView labelTextView = (TextView) ViewLookup.findChildView(root, missingId);
            if (labelTextView == null) {
                break missingView;
            }
            missingId = R.id.start_hint;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.settings_title;
            if (ViewLookup.findChildView(root, missingId) == null) {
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
            missingId = R.id.precision_label;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.precision_value_text;
            TextView precisionTextView = (TextView) ViewLookup.findChildView(root, missingId);
            if (precisionTextView == null) {
                break missingView;
            }
            missingId = R.id.skin_list;
            RecyclerView skinRecycler = (RecyclerView) ViewLookup.findChildView(root, missingId);
            if (skinRecycler == null) {
                break missingView;
            }
            missingId = R.id.preview_container;
            RelativeLayout backgroundLayout = (RelativeLayout) ViewLookup.findChildView(root, missingId);
            if (backgroundLayout == null) {
                break missingView;
            }
            missingId = R.id.dashboard_scroll;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.dashboard_content;
            if (ViewLookup.findChildView(root, missingId) == null) {
                break missingView;
            }
            missingId = R.id.preview_time_text;
            TextView statusTextView = (TextView) ViewLookup.findChildView(root, missingId);
            if (statusTextView == null) {
                break missingView;
            }
            // The layout's root must be a FrameLayout for this cast to succeed.
            FrameLayout rootLayout = (FrameLayout) root;
            binding = new DashboardBinding(rootLayout, alphaTextView, button, alphaRow, precisionRow, sizeRow,
                    sizeTextView, labelTextView, precisionTextView, skinRecycler, backgroundLayout, statusTextView);
            this.startButton = button;
            this.alphaContainer = backgroundLayout;
            this.alphaSettingRow = alphaRow;
            this.precisionSettingRow = precisionRow;
            this.sizeSettingRow = sizeRow;
            this.sizeText = sizeTextView;
            this.precisionText = precisionTextView;
            this.alphaText = alphaTextView;
            this.statusText = statusTextView;

            // Each setting is read once here; the defaults apply on first launch, when the store
            // has no entry.
            SharedPreferences preferences = requireContext().getSharedPreferences("time_preferences", Context.MODE_PRIVATE);
            this.alphaValue = preferences.getString("setalpha", "轻微透明");
            this.alphaText.setText(alphaValue);
            // The same preferences object goes to all three listeners, and the index 0, 1 or 2 is
            // the only difference between them.
            alphaSettingRow.setOnClickListener(new DashboardSettingClickListener(this,preferences,0));
            this.precisionValue = preferences.getString("setmillisprecision", "1位");
            this.precisionText.setText(precisionValue);
            precisionSettingRow.setOnClickListener(new DashboardSettingClickListener(this,preferences,1));
            this.sizeValue = preferences.getString("setsize", "正常");
            this.sizeText.setText(sizeValue);
            sizeSettingRow.setOnClickListener(new DashboardSettingClickListener(this,preferences,2));
            this.skinList = (RecyclerView) binding.skinList;

            // Registered during view creation, before the fragment is started, which the Activity
            // Result API requires.
            permissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new PermissionResultCallback(2, this)
            );

            startButton.setOnClickListener(new StartClickListener(5, this));
            // Bound to the main looper, so posted tasks may touch the views directly.
            timeHandler = new Handler(Looper.getMainLooper());

            // Reads the same preferences file again; with no saved value the skin is 0, which maps
            // to "bg_color_0".
            this.backgroundSkinId = requireContext().getSharedPreferences("time_preferences", Context.MODE_PRIVATE)
                    .getInt("background_skin", 0);
            // Must run after statusText and alphaContainer are assigned, because it writes to
            // both.
            setBackgroundSkin(backgroundSkinId);

            Context context = requireContext();
            DashboardOverlayPermissionCallback overlayPermissionCallback = new DashboardOverlayPermissionCallback(this);
            SkinAdapter adapter = new SkinAdapter();
            adapter.context = context;
            adapter.skinManager = overlayPermissionCallback;
            // The skin number doubles as the adapter position, so skin n is the n-th grid cell.
            adapter.selectedPosition = backgroundSkinId;
            skinAdapter = adapter;
            // Five columns, so for example skins 0–4 fill the first row and skin 5 starts the
            // second.
            skinList.setLayoutManager(new GridLayoutManager(requireContext(), 5));
            skinList.setAdapter(skinAdapter);
            return rootLayout;
        }
        // Turns the id into a full resource name such as "package:id/start_button" so the
        // exception says which view the layout lacks.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        Log.d(logTag, "onDestroyView");
        super.onDestroyView();
        // 停止计时器
        timeHandler.removeCallbacksAndMessages(null);
        Log.d(logTag, "timeHandler stopped");
        // A fresh binding is built on the next onCreateView; the view fields above are reassigned
        // there too.
        binding = null;
    }

    @Override
    public final void onPause() {
        Log.d(logTag, "onPause");
        super.onPause();
        // Clears every pending post, not only the resume task, because null matches all tokens.
        timeHandler.removeCallbacksAndMessages(null);
        Log.d(logTag, "timeHandler stopped");
    }
}
