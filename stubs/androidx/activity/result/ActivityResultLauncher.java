// Stand-in for androidx.activity.result.ActivityResultLauncher.
package androidx.activity.result;

import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultLauncher {
    public final Fragment fragment;
    public final ActivityResultContracts.StartActivityForResult contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    public ActivityResultLauncher(Fragment fragment, ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback, int requestCode) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        // Unlike androidx, which routes through an ActivityResultRegistry, this calls the
        // activity's startActivityForResult directly.
        fragment.requireActivity().startActivityForResult(contract.createIntent(input), requestCode);
    }
}
