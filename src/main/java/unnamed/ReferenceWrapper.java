/*
 * Holds one FieldTemplateSerializer2, fixed at construction, as a JsonSerializableTemplate2.
 */
package unnamed;

public final class ReferenceWrapper extends JsonSerializableTemplate2 {
   public final FieldTemplateSerializer2 source;

   public ReferenceWrapper(FieldTemplateSerializer2 source) {
      this.source = source;
   }
}
