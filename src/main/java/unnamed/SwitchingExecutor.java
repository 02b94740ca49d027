/*
 * Executor whose target is fixed at construction by mode: 0 posts the command to the registry's
 * main executor, 2 hands it to DivKitHistogramsModule.a, 3 runs it inline on the calling thread,
 * and values above 3 or below 0 go to yads.pu1.a.
 */
package unnamed;

import com.yandex.div.core.dagger.DivKitHistogramsModule;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {

    public final int mode;

    public SwitchingExecutor(int i) {
        this.mode = i;
    }

    private final void dispatch(Runnable command) {}

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ExecutorRegistry.getInstance().executors.mainExecutor.execute(command);
                return;
            case 1:
                break;
            case 2:
                DivKitHistogramsModule.a(command);
                break;
            case 3:
                command.run();
                return;
            default:
                yads.pu1.a(command);
                return;
        }
    }
}
