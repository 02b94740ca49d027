/*
 * Subclass of nu4 built from a Glide instance, a wu4, a transcode class and a Context, overriding
 * the inherited chainable methods so each result is cast back to this class and calls keep
 * chaining on it. Most overrides call the same superclass method; a few route elsewhere, as noted
 * on them. Each cast succeeds only if the called method returns an object of this class.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class GlideRequestBuilder extends nu4 {
    @Override
    public fq a(fq options) {
        // a does not call super.a; it goes through super.Z_2, so a and Z_2 apply options the same
        // way.
        return (GlideRequestBuilder) super.Z_2(options);
    }

    @Override
    public nu4 Z_2(fq options) {
        return (GlideRequestBuilder) super.Z_2(options);
    }

    @Override
    public fq z() {
        // Sets the inherited flag o and returns this without calling the superclass.
        o = true;
        return this;
    }

    @Override
    public fq h(Class cls) {
        return (GlideRequestBuilder) super.h(cls);
    }

    @Override
    public fq k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public fq q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public fq s() {
        return (GlideRequestBuilder) super.s();
    }

    @Override
    public fq G() {
        return (GlideRequestBuilder) super.G();
    }

    @Override
    public nu4 Y(tu4 listener) {
        return (GlideRequestBuilder) super.Y(listener);
    }

    @Override
    public nu4 b0_2() {
        return (GlideRequestBuilder) super.b0_2();
    }

    @Override
    public nu4 e0(tu4 listener) {
        return (GlideRequestBuilder) super.e0(listener);
    }

    @Override
    public nu4 j0(x72 transition) {
        return (GlideRequestBuilder) super.j0(transition);
    }

    @Override
    public fq P(z84 option, Object obj) {
        return (GlideRequestBuilder) super.P(option, obj);
    }

    @Override
    public fq j(iu0 strategy) {
        return (GlideRequestBuilder) super.j(strategy);
    }

    @Override
    public fq m(n72 strategy) {
        // Stores the strategy as the value of option n72.g through this class's P, which casts
        // again.
        return (GlideRequestBuilder) P(n72.g, strategy);
    }

    @Override
    public fq L() {
        return (GlideRequestBuilder) super.L();
    }

    @Override
    public fq T(os transformation) {
        // Passes true as V's second argument along with the transformation.
        return (GlideRequestBuilder) V(transformation, true);
    }

    @Override
    public nu4 h0(String str) {
        // h0 here and f0 below both hand their model to i0, a String here and a ud5 there.
        return (GlideRequestBuilder) i0(str);
    }

    @Override
    public nu4 g0(Uri uri) {
        return (GlideRequestBuilder) super.g0(uri);
    }

    @Override
    public nu4 f0(ud5 model) {
        return (GlideRequestBuilder) i0(model);
    }

    @Override
    public fq g_3() {
        // g_3 and clone both go through super.b0_2, so they give the same result as b0_2.
        return (GlideRequestBuilder) super.b0_2();
    }

    @Override
    public Object clone() {
        return (GlideRequestBuilder) super.b0_2();
    }

    @Override
    public fq X() {
        return (GlideRequestBuilder) super.X();
    }

    @Override
    public fq D() {
        return (GlideRequestBuilder) super.D();
    }

    @Override
    public fq A() {
        return (GlideRequestBuilder) super.A();
    }

    @Override
    public fq R() {
        return (GlideRequestBuilder) super.R();
    }

    @Override
    public fq J(int width, int height) {
        return (GlideRequestBuilder) super.J(width, height);
    }

    @Override
    public fq K(Drawable drawable) {
        return (GlideRequestBuilder) super.K(drawable);
    }

    @Override
    public fq p(int resId) {
        return (GlideRequestBuilder) super.p(resId);
    }

    @Override
    public fq Q(cf3 signature) {
        return (GlideRequestBuilder) super.Q(signature);
    }

    @Override
    public fq S(Resources.Theme theme) {
        return (GlideRequestBuilder) super.S(theme);
    }

    public GlideRequestBuilder(com.bumptech.glide.Glide glide, wu4 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
