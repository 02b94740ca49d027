/*
 * Converts a transition template that is either a set transition or a change-bounds transition to
 * and from JSON. Serializing dispatches on the variant to the matching parser taken from holder.
 * Deserializing reads the "type" field and looks up a stored template with that name in the
 * parsing context. If one exists, its variant chooses the parser and its inner template is passed
 * in as the parent. Otherwise "set" and "change_bounds" choose the parser, and any other type
 * fails with a type mismatch.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetOrChangeBoundsCodec implements Serializer, Deserializer {
   /**
    * Supplies both parsers through getValue, which is called each time a parser is needed rather
    * than at construction.
    */
   public final DivComponent holder;

   public SetOrChangeBoundsCodec(DivComponent holder) {
      this.holder = holder;
   }

   public final JSONObject serializeTemplate(ParsingContext context, ChangeTransitionTemplate template) {
      DivComponent holder = this.holder;
      if (template instanceof SetTransitionVariant) {
         return ((SetTransitionParser) holder.setTransitionParser.getValue()).serialize(context, ((SetTransitionVariant) template).source);
      } else if (template instanceof ChangeBoundsVariant) {
         ChangeBoundsTransitionParser parser = (ChangeBoundsTransitionParser) holder.changeBoundsTransitionParser.getValue();
         ChangeBoundsTemplate delegate = ((ChangeBoundsVariant) template).delegate;
         parser.getClass();
         // The change-bounds parser is called statically; getClass only makes a null parser fail.
         return ChangeBoundsTransitionParser.serialize(context, delegate);
      } else {
         // Only the two variants are handled, so any other subtype throws.
         throw new NoWhenBranchMatchedException();
      }
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      JSONObject json = (JSONObject) data;
      String type = (String) JsonPropertyParser.readString(context, json, "type");
      // A type that names a stored template resolves to it; an entity of any other kind is treated
      // as no template.
      EntityTemplate entity = context.getTemplates().get(type);
      Object parent = null;
      ChangeTransitionTemplate template;
      if (entity instanceof ChangeTransitionTemplate) {
         template = (ChangeTransitionTemplate) entity;
      } else {
         template = null;
      }

      // A stored template overrides the declared type
      if (template != null) {
         // Example: a type "my_tpl" that names a stored ChangeBoundsVariant becomes
         // "change_bounds", and that variant's delegate becomes the parent.
         if (template instanceof SetTransitionVariant) {
            type = "set";
         } else {
            if (!(template instanceof ChangeBoundsVariant)) {
               throw new NoWhenBranchMatchedException();
            }

            type = "change_bounds";
         }
      }

      ChangeTransitionTemplate result;
      if (Checks.areEqual(type, "set")) {
         SetTransitionParser parser = (SetTransitionParser) this.holder.setTransitionParser.getValue();
         // Because the type was overridden from the template, the parent read here has the class
         // this branch casts to; without a stored template the parent stays null.
         if (template != null) {
            if (template instanceof SetTransitionVariant) {
               parent = ((SetTransitionVariant) template).source;
            } else {
               if (!(template instanceof ChangeBoundsVariant)) {
                  throw new NoWhenBranchMatchedException();
               }

               parent = ((ChangeBoundsVariant) template).delegate;
            }
         }

         SetTransitionTemplate parsed = parser.deserialize(context, (SetTransitionTemplate) parent, json);
         result = new SetTransitionVariant(parsed);
      } else {
         if (!Checks.areEqual(type, "change_bounds")) {
            // Reached for any other type name, including one that names no stored template.
            throw ParsingExceptionKt.typeMismatch(json, "type", type);
         }

         ChangeBoundsTransitionParser parser = (ChangeBoundsTransitionParser) this.holder.changeBoundsTransitionParser.getValue();
         if (template != null) {
            if (template instanceof SetTransitionVariant) {
               parent = ((SetTransitionVariant) template).source;
            } else {
               if (!(template instanceof ChangeBoundsVariant)) {
                  throw new NoWhenBranchMatchedException();
               }

               parent = ((ChangeBoundsVariant) template).delegate;
            }
         }

         ChangeBoundsTemplate parentTemplate = (ChangeBoundsTemplate) parent;
         parser.getClass();
         ChangeBoundsTemplate parsed = ChangeBoundsTransitionParser.deserialize(context, parentTemplate, json);
         result = new ChangeBoundsVariant(parsed);
      }

      return result;
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      // Any value that is not a ChangeTransitionTemplate fails the cast.
      return this.serializeTemplate(context, (ChangeTransitionTemplate) value);
   }
}
