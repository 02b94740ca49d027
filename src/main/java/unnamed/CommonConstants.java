/*
 * Holds a shared UTF-8 Charset and two factory instances, each built with the argument 19.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class CommonConstants
{
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final MultiTypeHandler bufferFactory = new MultiTypeHandler(19);
    public static final MultiTypeProvider encoderFactory = new MultiTypeProvider(19);
}
