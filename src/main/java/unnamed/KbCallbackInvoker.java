/*
 * Callback that, when invoked, calls kb0's static method a with the stored source, int and long
 * plus the received object cast to af. The constructor used fixes the argument order: the first
 * passes int then long, the second passes long then int.
 */
package unnamed;

public final class KbCallbackInvoker implements yads.ng1
{
    /**
     * 0 selects the int-then-long call; any other value selects the long-then-int call.
     */
    public final int mode;
    public final yads.ye source;
    public final int intArg;
    public final long longArg;
    
    public KbCallbackInvoker(final yads.ye source, final int intArg, final long longArg) {
        this.mode = 0;
        this.source = source;
        this.intArg = intArg;
        this.longArg = longArg;
    }
    
    public KbCallbackInvoker(final yads.ye source, final long longArg, final int intArg) {
        this.mode = 1;
        this.source = source;
        this.longArg = longArg;
        this.intArg = intArg;
    }
    
    @Override
    public final void invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                yads.kb0.a(this.source, this.intArg, this.longArg, (yads.af)o);
                return;
            }
            default: {
                yads.kb0.a(this.source, this.longArg, this.intArg, (yads.af)o);
                return;
            }
        }
    }
}
