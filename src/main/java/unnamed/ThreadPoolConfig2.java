package unnamed;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Merged listener; kind picks the role. Kind 28 takes the end of MainActivity's start-up of the
 * shared cast context and reports a failure to the crash log.
 */
public final class ThreadPoolConfig2 implements OnCompleteListener<CastContext> {
    public final int kind;

    public ThreadPoolConfig2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<CastContext> task) {
        switch (this.kind) {
            case 28:
                if (!task.isSuccessful() && task.getException() != null) {
                    AppUtils.logException(task.getException());
                }
                return;
            default:
                return;
        }
    }
}
