// Stand-in for androidx.activity.result.contract.ActivityResultContracts (shrunk name K_2):
// kind 2 is StartActivityForResult, whose input is the Intent to start.
package androidx.fragment.app;

import android.content.Intent;

public final class K_2 {
    public final int kind;

    public K_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }
}
