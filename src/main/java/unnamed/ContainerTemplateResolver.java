/*
 * Turns a SeparatorTemplate plus its JSON object into a SeparatorDiv. Each property is resolved
 * through JsonFieldResolver, using the resolver and parser pair that the ComponentProvider
 * supplies for that entity type, or a type helper, converter and validator from SeparatorConstants
 * for plain values. A null result is passed through as null. The exceptions are action_animation,
 * alpha, capture_focus_on_action, height, visibility and width, where a null result is replaced by
 * the matching SeparatorConstants default. resolve is the untyped TemplateResolver entry point; it
 * casts its arguments and delegates to resolveTemplate.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerTemplateResolver
    implements TemplateResolver
{

    /**
     * Source of every resolver and parser pair used below. It is set once in the constructor and
     * shared by all resolve calls.
     */
    public final ComponentProvider component;

    public ContainerTemplateResolver(ComponentProvider componentprovider)
    {
        component = componentprovider;
    }

    /**
     * Builds the whole div in a single constructor call. Any JSONException thrown by a field's
     * resolution propagates out and no div is returned.
     */
    public final SeparatorDiv resolveTemplate(ParsingContext parsingcontext, SeparatorTemplate template, JSONObject jsonobject)
        throws JSONException
    {
        // actionAnimation, height and width capture nullable object results so each can be tested
        // for null once and replaced by its default without resolving twice.
        ActionAnimation actionAnimation;
        // alpha is resolved as a double expression through NUMBER_TO_DOUBLE and checked by
        // alphaValidator.
        Expression alpha;
        // alphaDefault is passed both into the resolver call and into the null fallback. The alpha
        // argument is therefore null only if SeparatorConstants.alphaDefault itself is null.
        Expression alphaDefault;
        // capture_focus_on_action is resolved as a boolean via ANY_TO_BOOLEAN. Like alpha,
        // captureFocusDefault is given to the resolver and reused as the null fallback.
        Expression captureFocus;
        Expression captureFocusDefault;
        // intHelper and intConverter are assigned while the column_span argument is evaluated and
        // then read again for row_span. This relies on Java evaluating arguments left to right.
        // Moving row_span ahead of column_span would not compile, because both locals would be
        // read before definite assignment.
        TypeHelper intHelper;
        ValueConverter intConverter;
        SizeSpec height;
        // visibility is parsed from strings with StateParsers.visibilityFromString and falls back
        // to visibilityDefault in the same way as alpha.
        Expression visibility;
        Expression visibilityDefault;
        SizeSpec width;
        // The arguments are positional, so their order must follow SeparatorDiv's constructor
        // parameters exactly. Swapping two arguments of the same type, such as the many action
        // lists or margins and paddings, would still compile and silently put values in the wrong
        // fields. column_span and row_span each use their own validator. transition_triggers is
        // built from strings through StateParsers.transitionTriggerFromString and checked by
        // transitionTriggersValidator. reuse_id takes only the string type helper, with no
        // converter or validator.
        return new SeparatorDiv(
            (Accessibility)JsonFieldResolver.resolveOptional(parsingcontext, template.accessibility, jsonobject, "accessibility", component.accessibilityResolver, component.accessibilityParser),
            (Action)JsonFieldResolver.resolveOptional(parsingcontext, template.action, jsonobject, "action", component.actionResolver, component.actionParser),
            (actionAnimation = (ActionAnimation)JsonFieldResolver.resolveOptional(parsingcontext, template.actionAnimation, jsonobject, "action_animation", component.actionAnimationResolver, component.actionAnimationParser)) == null ? SeparatorConstants.actionAnimationDefault : actionAnimation,
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.actions, jsonobject, "actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.alignmentHorizontal, jsonobject, "alignment_horizontal", SeparatorConstants.alignmentHorizontalHelper, EnumParsers.alignmentHorizontalFromString),
            JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.alignmentVertical, jsonobject, "alignment_vertical", SeparatorConstants.alignmentVerticalHelper, EnumParsers.alignmentVerticalFromString),
            (alpha = JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.alpha, jsonobject, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, SeparatorConstants.alphaValidator, alphaDefault = SeparatorConstants.alphaDefault)) != null ? alpha : alphaDefault,
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.animators, jsonobject, "animators", component.animatorResolver, component.animatorParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.background, jsonobject, "background", component.backgroundResolver, component.backgroundParser),
            (Border)JsonFieldResolver.resolveOptional(parsingcontext, template.border, jsonobject, "border", component.borderResolver, component.borderParser),
            (captureFocus = JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.captureFocusOnAction, jsonobject, "capture_focus_on_action", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, captureFocusDefault = SeparatorConstants.captureFocusDefault)) == null ? captureFocusDefault : captureFocus,
            JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.columnSpan, jsonobject, "column_span", intHelper = TypeHelpersKt.TYPE_HELPER_INT, intConverter = ParsingConvertersKt.NUMBER_TO_INT, SeparatorConstants.columnSpanValidator),
            (DelimiterStyle)JsonFieldResolver.resolveOptional(parsingcontext, template.delimiterStyle, jsonobject, "delimiter_style", component.delimiterStyleResolver, component.delimiterStyleParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.disappearActions, jsonobject, "disappear_actions", component.disappearActionResolver, component.disappearActionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.doubletapActions, jsonobject, "doubletap_actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.extensions, jsonobject, "extensions", component.extensionResolver, component.extensionParser),
            (Focus)JsonFieldResolver.resolveOptional(parsingcontext, template.focus, jsonobject, "focus", component.focusResolver, component.focusParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.functions, jsonobject, "functions", component.functionResolver, component.functionParser),
            (height = (SizeSpec)JsonFieldResolver.resolveOptional(parsingcontext, template.height, jsonobject, "height", component.sizeResolver, component.sizeParser)) == null ? SeparatorConstants.heightDefault : height,
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.hoverEndActions, jsonobject, "hover_end_actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.hoverStartActions, jsonobject, "hover_start_actions", component.actionResolver, component.actionParser),
            (String)JsonFieldResolver.resolveOptional(parsingcontext, template.stringValue, jsonobject, ""),
            (LayoutProvider)JsonFieldResolver.resolveOptional(parsingcontext, template.layoutProvider, jsonobject, "layout_provider", component.layoutProviderResolver, component.layoutProviderParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.longtapActions, jsonobject, "longtap_actions", component.actionResolver, component.actionParser),
            (EdgeInsets)JsonFieldResolver.resolveOptional(parsingcontext, template.margins, jsonobject, "margins", component.edgeInsetsResolver, component.edgeInsetsParser),
            (EdgeInsets)JsonFieldResolver.resolveOptional(parsingcontext, template.paddings, jsonobject, "paddings", component.edgeInsetsResolver, component.edgeInsetsParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.pressEndActions, jsonobject, "press_end_actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.pressStartActions, jsonobject, "press_start_actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.reuseId, jsonobject, "reuse_id", TypeHelpersKt.TYPE_HELPER_STRING),
            JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.rowSpan, jsonobject, "row_span", intHelper, intConverter, SeparatorConstants.rowSpanValidator),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.selectedActions, jsonobject, "selected_actions", component.actionResolver, component.actionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.tooltips, jsonobject, "tooltips", component.tooltipResolver, component.tooltipParser),
            (Transform)JsonFieldResolver.resolveOptional(parsingcontext, template.transform, jsonobject, "transform", component.transformResolver, component.transformParser),
            (ChangeTransition)JsonFieldResolver.resolveOptional(parsingcontext, template.transitionChange, jsonobject, "transition_change", component.changeTransitionResolver, component.changeTransitionParser),
            (AppearanceTransition)JsonFieldResolver.resolveOptional(parsingcontext, template.transitionIn, jsonobject, "transition_in", component.appearanceTransitionResolver, component.appearanceTransitionParser),
            (AppearanceTransition)JsonFieldResolver.resolveOptional(parsingcontext, template.transitionOut, jsonobject, "transition_out", component.appearanceTransitionResolver, component.appearanceTransitionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.transitionTriggers, jsonobject, "transition_triggers", StateParsers.transitionTriggerFromString, SeparatorConstants.transitionTriggersValidator),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.variableTriggers, jsonobject, "variable_triggers", component.triggerResolver, component.triggerParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.variables, jsonobject, "variables", component.variableResolver, component.variableParser),
            (visibility = JsonFieldResolver.resolveOptionalExpression(parsingcontext, template.visibility, jsonobject, "visibility", SeparatorConstants.visibilityHelper, StateParsers.visibilityFromString, visibilityDefault = SeparatorConstants.visibilityDefault)) != null ? visibility : visibilityDefault,
            (VisibilityAction)JsonFieldResolver.resolveOptional(parsingcontext, template.visibilityAction, jsonobject, "visibility_action", component.visibilityActionResolver, component.visibilityActionParser),
            JsonFieldResolver.resolveOptionalList(parsingcontext, template.visibilityActions, jsonobject, "visibility_actions", component.visibilityActionResolver, component.visibilityActionParser),
            (width = (SizeSpec)JsonFieldResolver.resolveOptional(parsingcontext, template.width, jsonobject, "width", component.sizeResolver, component.sizeParser)) == null ? SeparatorConstants.widthDefault : width);
    }

    /**
     * Generic TemplateResolver entry. If entitytemplate is not a SeparatorTemplate or obj is not a
     * JSONObject, the cast throws ClassCastException before any field is read.
     */
    @Override
    public final Object resolve(ParsingContext parsingcontext, EntityTemplate entitytemplate, Object obj)
        throws JSONException
    {
        return resolveTemplate(parsingcontext, (SeparatorTemplate)entitytemplate, (JSONObject)obj);
    }
}
