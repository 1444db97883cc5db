// Stand-in for profileinstaller's direct Executor (asset.loader.TaskRunner): runs each task at once.
package asset.loader;

import java.util.concurrent.Executor;

public class TaskRunner implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
