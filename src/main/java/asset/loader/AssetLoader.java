/*
 * Opens packaged assets and reports results through a ResultCallback on a given Executor. The
 * constructor stores its inputs and picks a key from LoaderSupport by device API level. openAsset
 * returns a stream over an asset's file descriptor, and dispatchResult sends a status and payload
 * to the executor.
 */
package asset.loader;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final Executor executor;
    public final ResultCallback callback;
    public final String name;
    public final File file;
    public final byte[] key;
    public byte[] data;
    public boolean loaded;
    public AssetEntry[] pendingTargets;

    public AssetLoader(AssetManager assetManager, Executor executor, ResultCallback resultCallback, String str, File file) {
        this.loaded = false;
        this.executor = executor;
        this.callback = resultCallback;
        this.name = str;
        this.file = file;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // API 24–25 use keyApi24, 26 keyApi26, 27 keyApi27, 28–30 keyApi28 and 31–33 keyApi31;
        // below 24 or above 33 key is null. For example, API 29 gets keyApi28.
        this.key = sdkInt <= 33 ? switch (sdkInt) {
            case 24:
            case 25:
                yield LoaderSupport.keyApi24;
            case 26:
                yield LoaderSupport.keyApi26;
            case 27:
                yield LoaderSupport.keyApi27;
            case 28:
            case 29:
            case 30:
                yield LoaderSupport.keyApi28;
            case 31:
            case 32:
            case 33:
                yield LoaderSupport.keyApi31;
            default:
                yield null;
        } : null;
    }

    /**
     * openFd works only for assets stored uncompressed. A FileNotFoundException whose message
     * mentions "compressed" calls callback.onFailure, any FileNotFoundException returns null, and
     * other IOExceptions propagate.
     */
    public FileInputStream openAsset(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onFailure();
            }
            return null;
        }
    }

    public void dispatchResult(int success, Serializable s) {
        // Wraps this loader, the status and the payload in a ResultRunnable and hands it to
        // executor.
        ResultRunnable runnable = new ResultRunnable(this, success, s);
        executor.execute(runnable);
    }

}
