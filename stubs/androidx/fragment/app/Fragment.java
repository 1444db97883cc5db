// Stand-in for androidx.fragment.app.Fragment: the lifecycle calls, host access and activity-result
// registration the app's fragments use. Hosted by AppCompatActivity.showFragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public class Fragment {
    private Activity host;
    private View view;
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    public Fragment() {}

    public void attach(Activity activity, ViewGroup container) {
        host = activity;
        // Launchers last only until the next attach, whereas androidx keeps registrations for the
        // fragment's whole life.
        launchers.clear();
        view = onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) container.addView(view);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroyView() {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public View getView() {
        return view;
    }

    public Activity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        // Request codes count up from 0x100, one per registration; androidx keys launchers in the
        // activity's registry instead.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, callback, 0x100 + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @SuppressWarnings("unchecked")
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
            }
        }
    }
}
