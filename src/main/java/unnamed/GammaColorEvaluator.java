/*
 * Animates between two ARGB colour integers. It splits each colour into channels scaled to 0..1,
 * raises red, green and blue to the power 2.2, and blends each channel with
 * CommonUtils2.scaleOffset at fraction f. It then raises the blended colour channels to 1/2.2 and
 * repacks everything into an Integer. One shared INSTANCE serves every caller.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        // Alpha is blended as is, without the 2.2 power applied to the colour channels.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        int endColor = (Integer) endValue;
        // Colour channels are interpolated in linear space
        float startRed = (float) Math.pow((startColor >> 16 & 0xff) / 255.0F, 2.2);
        float startGreen = (float) Math.pow((startColor >> 8 & 0xff) / 255.0F, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xff) / 255.0F, 2.2);
        float endRed = (float) Math.pow((endColor >> 16 & 0xff) / 255.0F, 2.2);
        float endGreen = (float) Math.pow((endColor >> 8 & 0xff) / 255.0F, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xff) / 255.0F, 2.2);
        float alpha = CommonUtils2.scaleOffset((endColor >> 24 & 0xff) / 255.0F, startAlpha, f, startAlpha);
        float red = CommonUtils2.scaleOffset(endRed, startRed, f, startRed);
        float green = CommonUtils2.scaleOffset(endGreen, startGreen, f, startGreen);
        float blue = CommonUtils2.scaleOffset(endBlue, startBlue, f, startBlue);
        // 0.4545... is 1/2.2, undoing the earlier power: a channel of 128 becomes about 0.2195 and
        // comes back to 128.
        float redOut = (float) Math.pow(red, 0.45454545454545453) * 255.0F;
        float greenOut = (float) Math.pow(green, 0.45454545454545453) * 255.0F;
        float blueOut = (float) Math.pow(blue, 0.45454545454545453) * 255.0F;
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        // Each rounded channel is shifted into its byte: alpha to bits 24-31, red 16-23, green
        // 8-15, blue 0-7.
        int argb = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | argb;
    }
}
