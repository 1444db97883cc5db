/*
 * Builds a settings-style screen from an inflated layout by looking up seven required child views
 * in order, and stops with an exception naming the first one that is absent. Once all are found,
 * it shows a version label made from the installed package's version name and code. It then fills
 * a vertical list with three icon-and-title entries through SettingsAdapter. The list view, title
 * view, entry list and adapter stay in public fields after the view is built. The title's click
 * listener and the adapter's listener are both built with a numeric code and this fragment.
 */
package com.welrevan.loveclick.ui.notifications;

import com.welrevan.loveclick.R;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActivityRef;
import ui.list.SettingsAdapter;
import listeners.ViewClickListener;
import ui.notifications.NotificationsViewModel;
import app.autoclick.overlay.ClickSettings;
import views.ViewLookup;
import models.ModelProvider;

import java.util.ArrayList;

/**
 * Screen showing the app version and a fixed three-entry list. The layout is bound by hand in onCreateView()
 * rather than through a generated binding.
 */
public class NotificationsFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextView titleView;

    /**
     * Raw list of ClickSettings entries, created fresh on each onCreateView call and shared with
     * the adapter built from it.
     */
    public ArrayList items;

    /**
     * Adapter over items; its listener field is assigned right after construction, before it is
     * attached to the list.
     */
    public SettingsAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new ModelProvider(this).get(NotificationsViewModel.class);
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // id always holds the view being looked up, so a null lookup falls through to the throw
        // with that id; for example, if mine_logo is missing, id is R.id.mine_logo there.
        int id = R.id.mine_title;
        TextView titleTextView = (TextView) ViewLookup.findChildView(view, R.id.mine_title);
        if (titleTextView != null) {
            id = R.id.mine_app_name;
            TextView textView = (TextView) ViewLookup.findChildView(view, R.id.mine_app_name);
            if (textView != null) {
                id = R.id.mine_version_text;
                TextView versionView = (TextView) ViewLookup.findChildView(view, R.id.mine_version_text);
                if (versionView != null) {
                    id = R.id.mine_logo;
                    ImageView imageView = (ImageView) ViewLookup.findChildView(view, R.id.mine_logo);
                    if (imageView != null) {
                        id = R.id.mine_list;
                        RecyclerView listView = (RecyclerView) ViewLookup.findChildView(view, R.id.mine_list);
                        if (listView != null) {
                            id = R.id.mine_info;
                            LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildView(view, R.id.mine_info);
                            if (linearLayout != null) {
                                id = R.id.mine_title_bar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findChildView(view, R.id.mine_title_bar);
                                if (relativeLayout != null) {
                                    // The inflated root is cast to LinearLayout, so the layout's
                                    // top element must be one or this throws ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    this.recyclerView = listView;
                                    this.titleView = titleTextView;
                                    // Starts empty so that a failed package lookup still produces
                                    // a label, just "V".
                                    String version = "";
                                    try {
                                        PackageInfo packageInfo = this.requireActivity().getPackageManager()
                                                .getPackageInfo(this.requireActivity().getPackageName(), 0);
                                        // Version name and code joined by a dot, for example name
                                        // "1.2" and code 5 give "1.2.5", shown as "V1.2.5".
                                        String fullVersion = packageInfo.versionName + "." + packageInfo.versionCode;
                                        if (fullVersion != null) {
                                            version = fullVersion;
                                        }
                                    } catch (Exception exception) {
                                        // Any failure here is only printed, and the label falls
                                        // back to the empty version.
                                        exception.printStackTrace();
                                    }
                                    versionView.setText("V".concat(version));
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    // The list lays out its rows top to bottom in the order of
                                    // items.
                                    recyclerView.setLayoutManager(layoutManager);
                                    items = new ArrayList();
                                    titleView.setOnClickListener(new ViewClickListener(6, this));
                                    // Entries are listed in the order they are added; each has an
                                    // icon and a title from a string resource.
                                    ClickSettings setting = new ClickSettings();
                                    setting.iconResId = R.drawable.ic_mine_agreement;
                                    setting.title = requireContext().getResources().getString(R.string.user_agreement);
                                    items.add(setting);
                                    setting = new ClickSettings();
                                    setting.iconResId = R.drawable.ic_mine_privacy;
                                    setting.title = requireContext().getResources().getString(R.string.privacy_policy);
                                    items.add(setting);
                                    setting = new ClickSettings();
                                    setting.iconResId = R.drawable.ic_mine_feedback;
                                    setting.title = requireContext().getResources().getString(R.string.feedback);
                                    items.add(setting);
                                    // The adapter holds the same list that was just filled, so the
                                    // three entries are present before the adapter reaches the
                                    // list.
                                    adapter = new SettingsAdapter(items);
                                    // Item clicks are handed to an ActivityRef built with code 13
                                    // and this fragment.
                                    adapter.listener = new ActivityRef(13, this);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only defers to Fragment; no extra teardown happens here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
