/*
 * Applies a chosen skin when a tile is tapped. The listener stores the skin id on the dashboard
 * fragment reached through the adapter's skinManager, and has the fragment apply it. It then
 * broadcasts the id with the CHANGE_SKIN action and saves it under background_skin in
 * time_preferences. Finally it moves the fragment adapter's selection and refreshes it.
 */
package ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

public final class SkinClickListener implements View.OnClickListener {
    public final SkinAdapter adapter;
    public final int skinId;

    public SkinClickListener(SkinAdapter skinAdapter, int skinId) {
        this.adapter = skinAdapter;
        this.skinId = skinId;
    }

    @Override
    public final void onClick(View v) {
        DashboardFragment fragment = adapter.skinManager.fragment;
        fragment.backgroundSkinId = skinId;
        // The value is read back from the field just set, so it equals skinId.
        int appliedSkinId = fragment.backgroundSkinId;
        fragment.setBackgroundSkin(appliedSkinId);
        // A failed broadcast is only printed. The preference write and the selection update still
        // run.
        try {
            Intent intent = new Intent("com.welrevan.loveclick.CHANGE_SKIN");
            intent.putExtra("skin_res_id", fragment.backgroundSkinId);
            fragment.requireContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = fragment.requireContext().getSharedPreferences("time_preferences", Context.MODE_PRIVATE).edit();
        editor.putInt("background_skin", fragment.backgroundSkinId);
        // apply() writes the preference in the background without blocking the click.
        editor.apply();
        SkinAdapter skinAdapter = fragment.skinAdapter;
        // The range check keeps selectedPosition on a real tile, 0 to size − 1.
        // notifyDataSetChanged rebinds every tile, so the old check icon is hidden.
        if (appliedSkinId >= 0 && appliedSkinId < FloatingTimeService.skinResIds.size()) {
            skinAdapter.selectedPosition = appliedSkinId;
            skinAdapter.notifyDataSetChanged();
        }
    }
}
