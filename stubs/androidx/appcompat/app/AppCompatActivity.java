// Stand-in for androidx.appcompat.app.AppCompatActivity, with the part of the
// FragmentManager the app uses: one fragment hosted in a container view.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppCompatActivity extends Activity {
    public Fragment fragment;
    private boolean resumed;

    /** Replaces the fragment shown in the container, as a FragmentTransaction.replace would. */
    public void showFragment(int containerId, Fragment fragment) {
        ViewGroup container = findViewById(containerId);
        Fragment old = this.fragment;
        if (old != null) {
            // The old fragment is paused, torn down and removed at once, while a real
            // FragmentTransaction commit runs later on the main thread.
            if (resumed) old.onPause();
            old.onDestroyView();
            container.removeView(old.getView());
        }
        this.fragment = fragment;
        fragment.attach(this, container);
        if (resumed) fragment.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (fragment != null) fragment.onResume();
    }

    @Override
    protected void onPause() {
        if (fragment != null) fragment.onPause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (fragment != null) fragment.onDestroyView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) fragment.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
