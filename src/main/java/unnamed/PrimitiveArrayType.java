/*
 * List-like type whose name is the wrapped type's name with "Array" appended, computed once.
 */
package unnamed;

public final class PrimitiveArrayType extends ListLikeType {
  public final String name;

  public PrimitiveArrayType(ObjectList primitive) {
    super(primitive);
    this.name = primitive.getName() + "Array";
  }

  @Override
  public final String getName() {
    return name;
  }
}
