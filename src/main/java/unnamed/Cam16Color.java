package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        double lightnessRatio = lightness / 100.0;
        // result unused
        Math.sqrt(lightnessRatio);
        float awPlus4 = viewingConditions.aw + 4.0F;
        float colorfulness = viewingConditions.flRoot * chroma;
        // result unused
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surround / awPlus4);
        // M* = ln(1 + 0.0228·M) · 43.85965, where 43.85965 is about 1/0.0228 and M = flRoot ·
        // chroma. For M = 10 this gives ln(1.228) · 43.86 ≈ 9.01.
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        // Converts degrees to radians, so a* and b* are the polar M*, h point in Cartesian form.
        double hRad = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hRad);
        float bstar = mstar * (float) Math.sin(hRad);
        // The brightness slot receives 1.7·J / (0.007·J + 1), so J = 50 gives 85 / 1.35 ≈ 62.96.
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    public static Cam16Color fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float redL = ColorSpaceMatrices.linearize(Color.red(argb));
        float greenL = ColorSpaceMatrices.linearize(Color.green(argb));
        float blueL = ColorSpaceMatrices.linearize(Color.blue(argb));
        float x = ColorSpaceMatrices.rgbToXyz[0][0] * redL + ColorSpaceMatrices.rgbToXyz[0][1] * greenL + ColorSpaceMatrices.rgbToXyz[0][2] * blueL;
        float y = ColorSpaceMatrices.rgbToXyz[1][0] * redL + ColorSpaceMatrices.rgbToXyz[1][1] * greenL + ColorSpaceMatrices.rgbToXyz[1][2] * blueL;
        float z = ColorSpaceMatrices.rgbToXyz[2][0] * redL + ColorSpaceMatrices.rgbToXyz[2][1] * greenL + ColorSpaceMatrices.rgbToXyz[2][2] * blueL;
        float rF = ColorSpaceMatrices.xyzToCone[0][0] * x + ColorSpaceMatrices.xyzToCone[0][1] * y + ColorSpaceMatrices.xyzToCone[0][2] * z;
        float gF = ColorSpaceMatrices.xyzToCone[1][0] * x + ColorSpaceMatrices.xyzToCone[1][1] * y + ColorSpaceMatrices.xyzToCone[1][2] * z;
        float bF = ColorSpaceMatrices.xyzToCone[2][0] * x + ColorSpaceMatrices.xyzToCone[2][1] * y + ColorSpaceMatrices.xyzToCone[2][2] * z;
        // Scales each cone response by its per-channel adaptation factor from the viewing
        // conditions.
        float rD = viewingConditions.rgbD[0] * rF;
        float gD = viewingConditions.rgbD[1] * gF;
        float bD = viewingConditions.rgbD[2] * bF;
        // Applies nonlinear compression to the absolute value and restores the sign afterwards, so
        // each output magnitude stays below 400. For example, rAF = 27.13 gives 400 · 27.13 /
        // 54.26 = 200.
        float rAF = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // Opponent axes a = (11R − 12G + B) / 11 and b = (R + G − 2B) / 9, built from the
        // compressed responses.
        float a = (float) (gA * -12.0 + rA * 11.0 + (double) bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA * 20.0F)) / 20.0F;
        // p2 is the achromatic signal (40R + 20G + B) / 20, and u feeds the chroma denominator.
        float p2 = (rA * 40.0F + gA * 20.0F + bA) / 20.0F;
        float hueValue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        // Moves negative atan2 results into the range 0 to 360 degrees.
        if (hueValue < 0.0F) {
            hueValue += 360.0F;
        } else if (hueValue >= 360.0F) {
            hueValue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hueValue / 180.0F;
        // J = 100 · (p2 · nbb / aw)^(z · surround). A color whose achromatic response equals aw
        // therefore gets J = 100.
        float j = (float) Math.pow(p2 * viewingConditions.nbb / viewingConditions.aw, viewingConditions.z * viewingConditions.surround) * 100.0F;
        // result unused
        Math.sqrt(j / 100.0F);
        float awPlus4 = viewingConditions.aw + 4.0F;
        // Hues below 20.14 are shifted up by 360 before the eccentricity term cos(h + 2) + 3.8. t
        // scales that term by the length of (a, b) divided by u + 0.305.
        float t = (float) (Math.cos((hueValue < 20.14 ? 360.0F + hueValue : hueValue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.nc * viewingConditions.ncb
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma = alpha · sqrt(J / 100), so at J = 25 the chroma is half of alpha.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        // result unused
        Math.sqrt(alpha * viewingConditions.surround / awPlus4);
        float mstar = (float) Math.log(viewingConditions.flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hueValue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * The inverse of fromInt. It takes explicit viewing conditions, whereas both factories use
     * DEFAULT.
     */
    public final int toInt(ViewingConditions viewingConditions) {
        // Zero when J or C is zero. That avoids dividing by sqrt(0) and leads to gamma = 0, a
        // neutral a = b = 0.
        float lightnessValue = this.lightness == 0.0f || this.chroma == 0.0f ? 0.0f : this.chroma / (float) Math.sqrt(this.lightness / 100.0);
        float alpha = (float) Math.pow(lightnessValue / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);
        double hRad = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) ((Math.cos(2.0 + hRad) + 3.8)) * 0.25F;
        // Inverts the J formula from fromInt: ac = aw · (J/100)^(1 / (surround · z)).
        float ac = viewingConditions.aw * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.z);
        float p1 = 3846.1538F * eHue * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // Solves for the magnitude gamma of the (a, b) vector from the achromatic signal, alpha
        // and the hue direction.
        float gamma = 23.0F * (p2 + 0.305F) * alpha / (23.0F * p1 + 11.0F * alpha * hCos + 108.0F * alpha * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        // Recovers the three compressed cone responses from p2, a and b. The coefficients are the
        // inverse of the opponent and achromatic equations.
        float rA = (460.0F * p2 + 451.0F * a + 288.0F * b) / 1403.0F;
        float gA = (460.0F * p2 - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (460.0F * p2 - 220.0F * a - 6300.0F * b) / 1403.0F;
        // Undoes the compression. max(0, …) clamps the base at zero when |rA| exceeds 400, which
        // would otherwise make the fraction negative.
        float rCScaled = Math.signum(rA) * (100.0F / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA))), 1.0 / 0.42);
        float gCScaled = Math.signum(gA) * (100.0F / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA))), 1.0 / 0.42);
        float bCScaled = Math.signum(bA) * (100.0F / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA))), 1.0 / 0.42);
        // Divides out the adaptation factors that fromInt multiplied in.
        float rC = rCScaled / viewingConditions.rgbD[0];
        float gC = gCScaled / viewingConditions.rgbD[1];
        float bC = bCScaled / viewingConditions.rgbD[2];
        float x = ColorSpaceMatrices.coneToXyz[0][0] * rC + ColorSpaceMatrices.coneToXyz[0][1] * gC + ColorSpaceMatrices.coneToXyz[0][2] * bC;
        float y = ColorSpaceMatrices.coneToXyz[1][0] * rC + ColorSpaceMatrices.coneToXyz[1][1] * gC + ColorSpaceMatrices.coneToXyz[1][2] * bC;
        float z = ColorSpaceMatrices.coneToXyz[2][0] * rC + ColorSpaceMatrices.coneToXyz[2][1] * gC + ColorSpaceMatrices.coneToXyz[2][2] * bC;
        return XyzColorFactory.fromXyz(x, y, z);
    }
}
