// Stand-in for DeviceProfileWriter's result runnable (asset.loader.ResultRunnable): hands a result to the loader's callback.
package asset.loader;

import java.io.Serializable;

public class ResultRunnable implements Runnable {
    public final AssetLoader loader;
    public final int code;
    public final Serializable data;

    public ResultRunnable(AssetLoader loader, int code, Serializable data) {
        this.loader = loader;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        loader.callback.onResult(code, data);
    }
}
