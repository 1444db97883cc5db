/*
 * Callback for a loader's status and payload, or for a failure.
 */
package asset.loader;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int success, Serializable data);

    void onFailure();
}
