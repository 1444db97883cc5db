// Stand-in for androidx.activity.result.contract.ActivityResultContracts: StartActivityForResult,
// whose input is the Intent to start.
package androidx.activity.result.contract;

import android.content.Intent;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
        public Intent createIntent(Object input) {
            return (Intent) input;
        }
    }
}
