/*
 * Reports Play Services availability with an override: when the IGNORE_ERROR_CODE experiment flag
 * is true, it reports 0 instead of the parent's result.
 */
package unnamed;

import android.content.Context;

public final class PlayServicesBypass extends DisplayCutoutHelper {
    public PlayServicesBypass(int resultCode) {
        super(resultCode);
    }

    @Override
    public final int getErrorCode(Context context) {
        ExperimentFlag flag = FlagKeys.IGNORE_ERROR_CODE;
        // The flag value is cast to Boolean and unboxed. A false value falls through to the parent
        // class's check.
        if (((Boolean) FlagSettings.INSTANCE.reader.get(flag)).booleanValue()) {
            return 0;
        }
        return super.getErrorCode(context);
    }
}
