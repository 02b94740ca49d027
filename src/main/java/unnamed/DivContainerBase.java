/*
 * Read-only view of a container's layout, appearance, action and transition properties, declared
 * only as getters so different container implementations can be handled through one type.
 */
package unnamed;

import com.yandex.div.json.expressions.Expression;

import java.util.List;

public interface DivContainerBase {
    DivAccessibility getAccessibility();

    List getActions();

    DivBorder getBorder();

    List getDisappearActions();

    DivFocus getFocus();

    /**
     * Getters typed Expression return the wrapped expression rather than a resolved value, while
     * collection properties come back as raw Lists with no element type.
     */
    Expression getClipToBounds();

    List getDoubleTapActions();

    DivPadding getMargins();

    List getBackground();

    DivSize getHeight();

    String getId();

    Expression getVisibility();

    DivSize getWidth();

    Expression getContentAlignmentHorizontal();

    DivPadding getPaddings();

    List getExtensions();

    List getLongTapActions();

    Expression getContentAlignmentVertical();

    DivLayoutProvider getLayoutProvider();

    Expression getOrientation();

    List getSelectedActions();

    List getTooltips();

    List getTransitionTriggers();

    DivTransform getTransform();

    List getVariables();

    Expression getReuseId();

    DivAppearanceTransition getAppearanceAnimation();

    List getVisibilityActions();

    Expression getItemBuilder();

    DivChangeTransition getChangeTransitions();

    DivLayoutMode getLayoutMode();

    DivAppearanceTransition getDisappearAnimation();
}
