package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ZoomBoundsController {
    /**
     * These scratch objects are shared by every instance and overwritten on each call. Values read
     * from them hold only until the next call.
     */
    public static final ViewState SCRATCH_TRANSFORM = new ViewState();
    public static final Rect SCRATCH_RECT = new Rect();
    public static final RectF SCRATCH_RECT_F = new RectF();
    public static final PointF SCRATCH_POINT = new PointF();

    public final ZoomSettings config;

    public final ZoomBounds mainBounds;
    public final PositionBounds boundsHelper;
    public float scale;
    /**
     * Stays true until fitToBounds runs with all four image and viewport sizes non-zero.
     */
    public boolean needsFit = true;

    public ZoomBoundsController(ZoomSettings config) {
        this.config = config;
        this.mainBounds = new ZoomBounds(config);
        this.boundsHelper = new PositionBounds(config);
    }

    /**
     * Applies a rubber-band effect to the position for bounded axis
     *
     * @param pos position
     * @param prevPos previous position
     * @param start start
     * @param end end
     * @param viewportSize allowed overscroll
     * @return tweaked position
     */
    public static float rubberBand(
            float pos, float prevPos, float start, float end, float viewportSize) {
        // Overscroll distance
        float overscrollDistance = 0f;
        if (viewportSize != 0) {
            // Rubber band the movement
            float changeSign = (pos + prevPos) * .5f;
            // The midpoint of the step decides whether it lies past a bound. Only motion further
            // outward is damped.
            if (changeSign < start && pos < prevPos) {
                overscrollDistance = (start - changeSign) / viewportSize;
            } else if (changeSign > end && pos > prevPos) {
                overscrollDistance = (changeSign - end) / viewportSize;
            }
            if (overscrollDistance != 0) {
                // Clamping to 1 means a full viewport of overscroll cancels the step at most.
                // Example: 0.25 keeps half the step, since the square root of 0.25 is 0.5.
                if (overscrollDistance > 1) {
                    overscrollDistance = 1;
                }
                pos -= (pos - prevPos) * (float) Math.sqrt(overscrollDistance);
            }
        }
        return pos;
    }

    /**
     * Multiplies the zoom of the given state by {@link #scale} when it is positive.
     *
     * @param state The {@code ViewState} to scale.
     */
    public final void applyScale(ViewState state) {
        float scale = this.scale;
        // A scale of zero or less leaves the state untouched.
        if (scale > 0f) {
            state.set(state.x, state.y, state.zoom * scale, state.rotation);
        }
    }

    /**
     * Moves the current state to be in the limits of zoom mode.
     *
     * @param current The {@code ViewState} to tweak.
     * @param target The target {@code ViewState}. Will be used to calculate a rubber band effect.
     * @param focusX The focal point X coordinate that the transform should center around.
     * @param focusY The focal point Y coordinate that the transform should center around.
     * @return {@code true} if the {@code current} state was modified.
     */
    public final boolean applyConstraints(
            ViewState current, ViewState target, float focusX, float focusY, boolean rubberBand,
            boolean maxScale, boolean rotationStep) {
        ZoomSettings config = this.config;
        int alignment = config.boundsLock;
        // A positive value leaves the state unchanged
        if (alignment > 0) {
            return false;
        }
        // A NaN focus, which fitToBounds passes, falls back to the state's own position.
        if (Float.isNaN(focusX) || Float.isNaN(focusY)) {
            focusX = current.x;
            focusY = current.y;
        }

        boolean changed = false;

        if (rotationStep && config.restrictRotation) {
            // Snaps to the nearest multiple of 90. Example: 100 becomes 90, so the state is
            // rotated by -10 around the focus.
            float angle = Math.round(current.rotation / 90f) * 90f;
            if (!ViewState.approxEquals(angle, current.rotation)) {
                Matrix matrix = current.matrix;
                float reverseRotation = -current.rotation;
                ViewState.ensureValid(angle);
                ViewState.ensureValid(focusX);
                ViewState.ensureValid(focusY);
                matrix.postRotate(reverseRotation + angle, focusX, focusY);
                current.updateFromMatrix(false, true);
                changed = true;
            }
        }

        // Boundary check and correction
        ZoomBounds boundsHelper = this.mainBounds;
        boundsHelper.setup(current);
        float rawMinScale = boundsHelper.minZoom;
        float rawMaxScale = boundsHelper.maxZoom;

        // overzoomFactor widens the zoom range both ways. Example: min 1, max 4 and factor 2 allow
        // 0.5 to 8.
        float scaleLimit = maxScale ? config.overzoomFactor : 1f;
        float currentScale = current.zoom;
        float viewMinScale = rawMinScale / scaleLimit;
        float viewMaxScale = rawMaxScale * scaleLimit;
        Matrix unusedMatrix = MathHelper.tmpMatrix;
        float scale = Math.max(viewMinScale, Math.min(currentScale, viewMaxScale));
        if (target != null) {
            float targetScale = target.zoom;
            float viewScaleDelta = 0f;
            // Past a raw limit, and further out than the target, the zoom is eased by the square
            // root of the share of the extra range in use.
            if (scaleLimit != 1f) {
                if (scale < rawMinScale && scale < targetScale) {
                    viewScaleDelta = (rawMinScale - scale) / (rawMinScale - viewMinScale);
                } else if (scale > rawMaxScale && scale > targetScale) {
                    viewScaleDelta = (scale - rawMaxScale) / (viewMaxScale - rawMaxScale);
                }

                if (viewScaleDelta != 0) {
                    scale = CommonUtils2.scaleOffset(
                        targetScale, scale, (float) Math.sqrt(viewScaleDelta), scale);
                }
            }
        }
        // Zoom is applied before the position bounds are set up, because those bounds depend on
        // the new zoom.
        if (!ViewState.approxEquals(scale, current.zoom)) {
            current.zoomTo(scale, focusX, focusY);
            changed = true;
        }

        // Calculate margins to allow overscrolling for configuration margins
        float dragOverflowX = rubberBand ? config.overscrollX : 0f;
        float dragOverflowY = rubberBand ? config.overscrollY : 0f;

        // Get the position of the view
        PositionBounds viewPortBounds = this.boundsHelper;
        viewPortBounds.setup(current);
        float x = current.x;
        float y = current.y;
        PositionBounds scaledViewPorBounds = this.boundsHelper;
        PointF tmpPoint = SCRATCH_POINT;
        // tmpPoint is reused just below, so its result is copied into newX and newY first.
        scaledViewPorBounds.restrict(x, y, dragOverflowX, dragOverflowY, tmpPoint);
        float newX = tmpPoint.x;
        float newY = tmpPoint.y;

        // Calculate scaled overscroll to properly show in over-zoomed spaces
        if (scale < rawMinScale && scaleLimit > 1f) {
            // Blends the overscrolled position with the strict one. Example: factor 2, min 1 and
            // zoom 0.75 give the square root of 0.5, about 0.71. Zoom 0.5 gives 0 and zoom 1 gives
            // 1.
            float scaleRatio = (float) Math.sqrt(((scale * scaleLimit) / rawMinScale - 1f) / (scaleLimit - 1f));
            viewPortBounds.restrict(newX, newY, 0f, 0f, tmpPoint);
            newX = CommonUtils2.scaleOffset(newX, tmpPoint.x, scaleRatio, tmpPoint.x);
            newY = CommonUtils2.scaleOffset(newY, tmpPoint.y, scaleRatio, tmpPoint.y);
        }

        // Correct the view position
        if (target != null) {
            RectF bounds = viewPortBounds.bounds;
            float rotation = viewPortBounds.rotation;
            RectF rotatedBounds;
            // Rubber banding is measured against the bounding box of the bounds rotated about the
            // pivot.
            if (rotation == 0) {
                rotatedBounds = SCRATCH_RECT_F;
                rotatedBounds.set(bounds);
            } else {
                rotatedBounds = SCRATCH_RECT_F;
                Matrix rotationMatrix = PositionBounds.tmpMatrix;
                rotationMatrix.setRotate(
                        rotation, viewPortBounds.pivotX, viewPortBounds.pivotY);
                rotationMatrix.mapRect(rotatedBounds, bounds);
            }
            newX = rubberBand(newX, target.x, rotatedBounds.left, rotatedBounds.right,
                dragOverflowX);
            newY = rubberBand(newY, target.y, rotatedBounds.top, rotatedBounds.bottom,
                dragOverflowY);
        }
        if (!ViewState.approxEquals(newX, current.x)
                || !ViewState.approxEquals(newY, current.y)) {
            current.translateTo(newX, newY);
            changed = true;
        }

        return changed;
    }

    /**
     * Sets the fitting zoom and positions the state to fit, while a fit is pending;
     * otherwise applies the constraints.
     *
     * @param current The {@code ViewState} to manipulate.
     * @return {@code true} if the fit was done with all sizes known.
     */
    public final boolean fitToBounds(ViewState current) {
        boolean changed = false;
        if (needsFit) {
            ZoomBounds boundsHelper = this.mainBounds;
            boundsHelper.setup(current);
            // Get the fitting zoom from the helper
            float middleScale = boundsHelper.fitZoom;
            // Reify the scale result into the current matrix
            current.set(0, 0, middleScale, 0);
            Matrix transform = GravityHelper.tmpMatrix;
            current.getMatrix(transform);

            ZoomSettings config = this.config;
            Rect rect = SCRATCH_RECT;
            GravityHelper.computeImagePosition(transform, config, rect);
            // Match the positioning
            current.translateTo(rect.left, rect.top);

            // A fit counts only once all four sizes are known. Otherwise it runs again on the next
            // call.
            if (config.imageWidth != 0
                    && config.imageHeight != 0
                    && config.viewportWidth != 0
                    && config.viewportHeight != 0) {
                needsFit = false;
            } else {
                needsFit = true;
            }
            // Returns true only when the fit is final.
            changed = !needsFit;
        } else {
            // No need to perform a fit operation
            this.applyConstraints(
                    current, current, Float.NaN, Float.NaN, false, false, true);
        }

        return changed;
    }
}
