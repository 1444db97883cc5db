// Stand-in for androidx.activity.result.ActivityResultLauncher; a(input) is launch(input).
package androidx.activity.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.K_2;

public final class ActivityResultLauncher {
    public final Fragment fragment;
    public final K_2 contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    public ActivityResultLauncher(Fragment fragment, K_2 contract, ActivityResultCallback callback, int requestCode) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void a(Object input) {
        fragment.requireActivity().startActivityForResult(contract.createIntent(input), requestCode);
    }
}
