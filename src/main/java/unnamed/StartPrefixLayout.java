/*
 * Horizontal strip at the start of a TextInputLayout, holding a checkable start icon followed by a
 * prefix text view. The constructor builds both from the layout's styled attributes. Afterwards
 * setStartIconDrawable shows or hides the icon, and each real visibility change goes through
 * updatePrefixPadding and updateVisibility. The strip hides itself when both children are hidden,
 * and getOffsetWidth reports the space it takes before the input text.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartPrefixLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final CompatTextView prefixTextView;
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public int minIconSize;
    public boolean prefixSuppressed;
    public ImageView.ScaleType startIconScaleType;

    public StartPrefixLayout(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        inputLayout = textInputLayout;
        // Starts GONE (8) and horizontal (0), wrapping its width, matching the parent's height and
        // pinned to the start by gravity 8388611, Gravity.START.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));

        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(this.getContext()).inflate(DesignLayoutRes.design_text_input_start_icon, this, false);
        startIconView = checkableImageButton;
        // Below API 23 the icon gets a ripple background built with a 4 dp value.
        if(Build.VERSION.SDK_INT < 23){
            checkableImageButton.setBackground(DrawableFactory.createRippleDrawable(checkableImageButton.getContext(), (int) ProxyFactory.dpToPx(checkableImageButton.getContext(), 4)));
        }

        prefixTextView = new CompatTextView(this.getContext(), null);
        if(StyleResources.isLargeFontScale(this.getContext())){
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) checkableImageButton.getLayoutParams();
            marginLayoutParams.setMarginEnd(0);
        }

        // Click and long-click listeners are both cleared at construction, and after each one the
        // icon's clickable state is refreshed through ThreadPools.updateIconClickable.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener((View.OnClickListener)null);
        ThreadPools.updateIconClickable(checkableImageButton, onLongClickListener);

        startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener((View.OnLongClickListener)null);
        ThreadPools.updateIconClickable(checkableImageButton, null);

        TypedArray typedArray = (TypedArray) styledAttributes.typedArray;
        if(typedArray.hasValue(attributes.TextInputLayout_startIconTint)){
            startIconTintList = StyleResources.getColorStateList(this.getContext(), styledAttributes, attributes.TextInputLayout_startIconTint);
        }
        if(typedArray.hasValue(attributes.TextInputLayout_startIconTintMode)){
            startIconTintMode = ProxyFactory.parseTintMode(typedArray.getInt(attributes.TextInputLayout_startIconTintMode, -1), null);
        }
        if(typedArray.hasValue(attributes.TextInputLayout_startIconDrawable)){
            // Setting a drawable also tints and shows the icon. The content description and
            // checkable flag are applied only when a drawable attribute exists, and checkable
            // defaults to true.
            this.setStartIconDrawable(styledAttributes.getDrawable(attributes.TextInputLayout_startIconDrawable));
            if (typedArray.hasValue(attributes.TextInputLayout_startIconContentDescription) && checkableImageButton.getContentDescription() != typedArray.getText(attributes.TextInputLayout_startIconContentDescription)) {
                checkableImageButton.setContentDescription(typedArray.getText(attributes.TextInputLayout_startIconContentDescription));
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(attributes.TextInputLayout_startIconCheckable, true));
        }

        int startIconSize = typedArray.getDimensionPixelSize(attributes.TextInputLayout_startIconMinSize, this.getResources().getDimensionPixelSize(DimenRes.mtrl_min_touch_target_size));
        // Negative sizes are rejected; the default is the material minimum touch target size.
        if(startIconSize < 0)throw new IllegalArgumentException("startIconSize cannot be less than 0");

        // minIconSize starts at 0, so a size of 0 leaves the button's minimum width and height
        // untouched, while 48 px sets both to 48.
        if(startIconSize != this.minIconSize){
            minIconSize = startIconSize;
            checkableImageButton.setMinimumWidth(startIconSize);
            checkableImageButton.setMinimumHeight(startIconSize);
        }
        if(typedArray.hasValue(attributes.TextInputLayout_startIconScaleType)){
            startIconScaleType = ThreadPools.toScaleType(typedArray.getInt(attributes.TextInputLayout_startIconScaleType, -1));
            checkableImageButton.setScaleType(startIconScaleType);
        }
        // Prefix view starts GONE with wrap-content size; live region 1 is polite, so
        // accessibility services announce changes to its text.
        prefixTextView.setVisibility(8);
        prefixTextView.setId(MaterialIds.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        prefixTextView.setAccessibilityLiveRegion(1);

        TextStyleUtils.setTextAppearance(prefixTextView, typedArray.getResourceId(attributes.TextInputLayout_prefixTextAppearance, 0));
        if(typedArray.hasValue(attributes.TextInputLayout_prefixTextColor))prefixTextView.setTextColor(styledAttributes.getColorStateList(attributes.TextInputLayout_prefixTextColor));

        CharSequence text = typedArray.getText(attributes.TextInputLayout_prefixText);
        // Empty text is stored as null so updateVisibility treats it as no prefix, while the view
        // itself still receives the raw text.
        prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);

        // Visibility is settled before the children are added; the icon is added first, so it sits
        // before the prefix in the row.
        updateVisibility();
        addView(checkableImageButton);
        addView(prefixTextView);
    }

    /**
     * Uses the icon's measured width, so it is meaningful only after measuring. With start padding
     * 8, a visible 48 px icon with a 4 px end margin and prefix padding 0, the result is 8 + 52 +
     * 0 = 60; a hidden icon adds 0.
     */
    public final int getOffsetWidth() {
        int measuredWidth = 0;
        if (startIconView.getVisibility() == 0) {
            measuredWidth = startIconView.getMeasuredWidth() + ((MarginLayoutParams)startIconView.getLayoutParams()).getMarginEnd();
        }

        return this.getPaddingStart() + measuredWidth + prefixTextView.getPaddingStart();
    }

    /**
     * A drawable is tinted, shown and then re-tinted against the input layout. A null drawable
     * hides the icon and drops its listeners and content description.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        CheckableImageButton startIconView = this.startIconView;
        startIconView.setImageDrawable(startIconDrawable);
        if(startIconDrawable != null){
            ThreadPools.applyIconTint(inputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            ThreadPools.refreshIconTint(inputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener onLongClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            ThreadPools.updateIconClickable(startIconView, onLongClickListener);

            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            ThreadPools.updateIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only when the requested visibility differs from the current one; hiding uses GONE,
        // so the icon gives up its space.
        if (startIconView.getVisibility() == View.VISIBLE != visible) {
            startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = inputLayout.f;
        if(editText == null)return;

        int paddingStart;
        // With the icon visible the prefix gets 0 start padding; otherwise it copies the
        // EditText's start padding, and top and bottom always follow its compound padding.
        if(startIconView.getVisibility() == View.VISIBLE){
            paddingStart = 0;
        } else {
            paddingStart = editText.getPaddingStart();
        }

        int paddingTop = editText.getCompoundPaddingTop();
        int paddingEnd = this.getContext().getResources().getDimensionPixelSize(DimenRes.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();

        prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public final void updateVisibility() {
        int prefixVisibility;
        // The prefix shows only when prefixText is non-null and not suppressed. The whole strip
        // goes GONE only when icon and prefix are both hidden, so a visible icon with a suppressed
        // prefix keeps the strip visible.
        if (prefixText != null && !prefixSuppressed) {
            prefixVisibility = 0;
        } else {
            prefixVisibility = 8;
        }

        int visibility;
        if(startIconView.getVisibility() != 0 && prefixVisibility != 0)visibility = 8;
        else visibility = 0;

        this.setVisibility(visibility);
        prefixTextView.setVisibility(prefixVisibility);

        inputLayout.s();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is recomputed after each measure pass so it follows the EditText's current
        // padding.
        updatePrefixPadding();
    }
}
