/*
 * Manages the error and helper caption views shown under a TextInputLayout. addIndicator and
 * removeIndicator create the horizontal indicator row on first use, holding an error frame, and
 * count the attached views. updateCaptionState switches captions either at once or through an
 * AnimatorSet built by createCaptionAnimators, then asks the layout to refresh. captionState holds
 * the shown state and pendingCaptionState the requested one; state 1 is the error view, 2 the
 * helper view, and any other value maps to no view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class IndicatorViewController {
    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Null until the first addIndicator call; while it is null, adjustIndicatorPadding and
     * removeIndicator do nothing.
     */
    public LinearLayout indicatorArea;
    /**
     * Number of caption views attached; the row is hidden when removeIndicator brings it to 0.
     */
    public int indicatorsAdded;
    public FrameLayout errorFrame;
    public int captionState;
    /**
     * Holds only the latest animation, so that cancelCaptionAnimator can stop it.
     */
    public AnimatorSet captionAnimator;
    /**
     * Distance in pixels above its resting place from which an incoming caption slides in.
     */
    public final float captionTranslationY;
    public final int translateDuration;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator translateInterpolator;
    public final TimeInterpolator fadeInInterpolator;
    public final TimeInterpolator fadeOutInterpolator;
    public CharSequence errorText;
    public boolean errorEnabled;
    public CaptionView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColor;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public CaptionView helperTextView;
    public int helperTextViewAppearance;
    public int helperTextAppearance;
    public ColorStateList helperTextColor;
    public Typeface captionTypeface;
    public CharSequence errorContentDescription;
    /**
     * Requested caption state; refreshState may rewrite it before calling updateCaptionState.
     */
    public int pendingCaptionState;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.inputLayout = textInputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(DimenRes.design_textinput_caption_translate_y);
        this.translateDuration = ErrorLog.resolveDuration(this.context, AttrRes.motionDurationShort4, 217);
        this.fadeInDuration = ErrorLog.resolveDuration(this.context, AttrRes.motionDurationMedium4, 167);
        this.fadeOutDuration = ErrorLog.resolveDuration(this.context, AttrRes.motionDurationShort4, 167);
        this.translateInterpolator = ErrorLog.resolveInterpolator(this.context, AttrRes.motionEasingEmphasizedDecelerateInterpolator, Interpolators.DECELERATE);
        LinearInterpolator linear = Interpolators.LINEAR;
        this.fadeInInterpolator = ErrorLog.resolveInterpolator(this.context, AttrRes.motionEasingEmphasizedDecelerateInterpolator, linear);
        this.fadeOutInterpolator = ErrorLog.resolveInterpolator(this.context, AttrRes.motionEasingLinearInterpolator, linear);
    }

    /**
     * State 1 gives the error view, 2 the helper view, and anything else null.
     */
    public final TextView getCaptionView(int captionView) {
        if (captionView == 1) {
            return this.errorView;
        } else if (captionView == 2) {
            return this.helperTextView;
        }
        return null;
    }

    /**
     * Adds animators only for an enabled, existing caption whose state, viewState, is the source
     * or the target of the change.
     */
    public final void createCaptionAnimators(ArrayList<Animator> animators, boolean enabled, CaptionView captionView, int viewState, int fromState, int toState) {
        if (captionView != null && enabled && (viewState == toState || viewState == fromState)) {
            // The view fades to full opacity if it is the target and to zero if it is the source.
            boolean show = toState == viewState;
            ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, new float[]{show ? 1.0F : 0.0F});
            int delay = this.fadeOutDuration;
            animator.setDuration(show ? (long) this.fadeInDuration : delay);
            animator.setInterpolator(show ? this.fadeInInterpolator : this.fadeOutInterpolator);
            // The incoming caption waits for the outgoing fade, except when coming from state 0,
            // where nothing fades out.
            if (viewState == toState && fromState != 0) {
                animator.setStartDelay(delay);
            }
            animators.add(animator);
            if (toState == viewState && fromState != 0) {
                // Slides from captionTranslationY above down to 0 while fading in. For example,
                // with a 167 ms fade-out delay and a 217 ms slide, the slide ends at 384 ms.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, new float[]{-this.captionTranslationY, 0.0F});
                animator2.setDuration(this.translateDuration);
                animator2.setInterpolator(this.translateInterpolator);
                animator2.setStartDelay(delay);
                animators.add(animator2);
            }
        }
    }

    /**
     * Matches the row's start and end padding to the edit text, or uses the fixed 1.3 font-scale
     * paddings when the font scale is large. The top padding switches the same way, and the bottom
     * padding is 0.
     */
    public final void adjustIndicatorPadding() {
        if (this.indicatorArea != null) {
            TextInputLayout layout = this.inputLayout;
            if (layout.getEditText() != null) {
                View editText = layout.getEditText();
                Context context = this.context;
                boolean largeFont = Assertions.isLargeFontScale(context);
                LinearLayout area = this.indicatorArea;
                int paddingStart = editText.getPaddingStart();
                int start = largeFont
                        ? context.getResources().getDimensionPixelSize(DimenRes.material_helper_text_font_1_3_padding_horizontal)
                        : paddingStart;
                int defaultTop = context.getResources().getDimensionPixelSize(DimenRes.material_helper_text_default_padding_top);
                int top = largeFont
                        ? context.getResources().getDimensionPixelSize(DimenRes.material_helper_text_font_1_3_padding_top)
                        : defaultTop;
                int paddingEnd = editText.getPaddingEnd();
                area.setPaddingRelative(start, top,
                        largeFont ? context.getResources().getDimensionPixelSize(DimenRes.material_helper_text_font_1_3_padding_horizontal)
                        : paddingEnd, 0);
            }
        }
    }

    public final void cancelCaptionAnimator() {
        AnimatorSet animator = this.captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Views at index 0 or 1 live in the error frame when it exists and other views sit in the row;
     * the count drops in either case.
     */
    public final void removeIndicator(CaptionView captionView, int index) {
        ViewGroup area = this.indicatorArea;
        if (area != null) {
            ViewGroup frame;
            if ((index == 0 || index == 1) && (frame = this.errorFrame) != null) {
                frame.removeView(captionView);
            } else {
                area.removeView(captionView);
            }
            int remaining = --this.indicatorsAdded;
            if (remaining == 0) {
                // 8 is View.GONE, so the empty row takes no space.
                this.indicatorArea.setVisibility(8);
            }
        }
    }

    /**
     * Returns at once when the states match. When animating, it builds and starts a set whose
     * CaptionAnimatorListener receives both views and states; captionState is assigned here only
     * on the instant path. The instant path shows the target view, makes the source view
     * INVISIBLE, and clears the error view's text when leaving state 1.
     */
    public final void updateCaptionState(int fromState, int toState, boolean animate) {
        if (fromState == toState) {
            return;
        }
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            this.captionAnimator = set;
            ArrayList<Animator> animators = new ArrayList<>();
            createCaptionAnimators(animators, this.helperTextEnabled, this.helperTextView, 2, fromState, toState);
            createCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, fromState, toState);
            // The placeholder animator spans the longest child so the set ends after all of them.
            int size = animators.size();
            long totalDuration = 0L;
            // Example: a 167 ms fade delayed 167 ms and a 217 ms slide delayed 167 ms give a total
            // of 384 ms.
            for (int index = 0; index < size; index++) {
                Animator animator = animators.get(index);
                long startDelay = animator.getStartDelay();
                totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
            }
            Animator placeholder = ValueAnimator.ofInt(0, 0);
            placeholder.setDuration(totalDuration);
            animators.add(0, placeholder);
            set.playTogether(animators);
            TextView fromView = getCaptionView(fromState);
            TextView toView = getCaptionView(toState);
            set.addListener(new CaptionAnimatorListener(this, toState, fromView, fromState, toView));
            set.start();
        } else if (fromState != toState) {
            if (toState != 0) {
                TextView toView = getCaptionView(toState);
                if (toView != null) {
                    toView.setVisibility(0);
                    toView.setAlpha(1.0F);
                }
            }
            if (fromState != 0) {
                TextView fromView = getCaptionView(fromState);
                if (fromView != null) {
                    // 4 is View.INVISIBLE, so the hidden caption keeps its space in the layout.
                    fromView.setVisibility(4);
                    if (fromState == 1) {
                        fromView.setText(null);
                    }
                }
            }
            this.captionState = toState;
        }
        // The layout is refreshed on both paths, including right after an animation starts.
        TextInputLayout layout = this.inputLayout;
        layout.t();
        layout.w(animate, false);
        layout.z();
    }

    /**
     * Clears the error text and cancels any running animation. If the error is shown, the target
     * becomes the helper caption when helper text is enabled and non-empty, otherwise state 0. The
     * change animates only when shouldUpdateCaption allows, comparing the error view's text with
     * an empty string.
     */
    public final void refreshState() {
        this.errorText = null;
        cancelCaptionAnimator();
        if (this.captionState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.pendingCaptionState = 2;
            } else {
                this.pendingCaptionState = 0;
            }
        }
        updateCaptionState(this.captionState, this.pendingCaptionState, shouldUpdateCaption(this.errorView, ""));
    }

    /**
     * On first use, creates the row and error frame and adjusts the padding if an edit text
     * exists. Index 0 or 1 goes into the frame; any other index is appended to the row at wrap
     * size.
     */
    public final void addIndicator(CaptionView captionView, int index) {
        if (this.indicatorArea == null && this.errorFrame == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(0);
            TextInputLayout layout = this.inputLayout;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            layout.addView(this.indicatorArea, -1, -2);
            this.errorFrame = new FrameLayout(this.context);
            // Width 0 with weight 1 makes the frame fill the space that the other indicators
            // leave.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.indicatorArea.addView(this.errorFrame, params);
            if (layout.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }

        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView(captionView, params);
        } else {
            this.errorFrame.setVisibility(0);
            this.errorFrame.addView(captionView);
        }

        this.indicatorArea.setVisibility(0);
        ++this.indicatorsAdded;
    }

    /**
     * Allows animation only if the layout is laid out and enabled and something would change: the
     * states differ, the view is missing, or its text differs from text.
     */
    public final boolean shouldUpdateCaption(CaptionView captionView, CharSequence text) {
        View layout = this.inputLayout;
        return layout.isLaidOut() && layout.isEnabled()
                && (this.pendingCaptionState != this.captionState || captionView == null
                        || !TextUtils.equals(captionView.getText(), text));
    }
}
