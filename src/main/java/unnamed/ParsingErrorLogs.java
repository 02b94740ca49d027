/*
 * Static helpers that report parsing failures. The assert and log helpers act only when div's
 * Assert or Log is enabled. logErrorTo hands the exception to the given logger, and msg goes
 * unused.
 */
package unnamed;

import com.yandex.div.internal.Assert;
import com.yandex.div.internal.Log;
import com.yandex.div.json.ParsingErrorLogger;

public abstract class ParsingErrorLogs {
    public static void assertParsingException(Exception exc) {
        if (Assert.isEnabled()) {
            Assert.fail(exc.getMessage(), exc);
        }
    }

    public static void logErrorTo(ParsingErrorLogger logger, Exception e, String msg) {
        logger.logError(e);
    }

    public static void logParsingException(Exception exc) {
        if (Log.isEnabled()) {
            Log.e("ParsingErrorLogger", "An error occurred during parsing process", exc);
        }
    }
}
