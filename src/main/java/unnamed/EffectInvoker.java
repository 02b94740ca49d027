/*
 * Calls one of five static yads.kb0 methods, chosen by kind, passing the stored target and the
 * argument cast to yads.af.
 */
package unnamed;

public final class EffectInvoker implements yads.ng1 {
    public final int kind;

    public final yads.ye target;

    public EffectInvoker(yads.ye effect, int type) {
        this.kind = type;
        this.target = effect;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                yads.kb0.d(this.target, (yads.af) obj);
                return;
            case 1:
                yads.kb0.a(this.target, (yads.af) obj);
                return;
            case 2:
                yads.kb0.b(this.target, (yads.af) obj);
                return;
            case 3:
                yads.kb0.c(this.target, (yads.af) obj);
                return;
            // Any kind outside 0–3 goes to the fifth method.
            default:
                yads.kb0.e(this.target, (yads.af) obj);
                return;
        }
    }
}
