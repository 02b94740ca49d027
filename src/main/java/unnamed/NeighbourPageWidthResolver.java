/*
 * Builds a NeighbourPageWidth from JSON data by resolving one fixed-size field of its template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class NeighbourPageWidthResolver implements TemplateResolver {
   public final DivComponent dependencies;

   public NeighbourPageWidthResolver(DivComponent dependencies) {
      this.dependencies = dependencies;
   }

   @Override
   public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
      NeighbourPageWidthTemplate pageTemplate = (NeighbourPageWidthTemplate)template;
      JSONObject json = (JSONObject)data;
      DivComponent dependencies = this.dependencies;
      // Reads the key neighbour_page_width. It uses the template's pageWidth together with the
      // fixed-size template resolver and parser from the shared component, and casts the result to
      // FixedSize.
      return new NeighbourPageWidth((FixedSize)JsonFieldResolver.resolve(context, pageTemplate.pageWidth, json, "neighbour_page_width", dependencies.fixedSizeTemplateResolver, dependencies.fixedSizeParser));
   }
}
