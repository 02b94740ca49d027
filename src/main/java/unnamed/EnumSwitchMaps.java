/*
 * Two static int tables filled once at class load: slots 1 and 2 of one sized by ce0.C(6), and
 * slots 1 to 4 of one sized by uy8.values(); slot 0 of each keeps 0.
 */
package unnamed;

/** Switch tables that map enum ordinals to case labels. */
public abstract class EnumSwitchMaps {
  public static final int[] intEnumSwitchMap = new int[ce0.C(6).length];
  public static final int[] $SwitchMap$unnamed$uy8;

  static {
    // ce0.C(6) needs at least three entries and uy8 at least five constants; a shorter table
    // throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches don't handle.
    try {
      intEnumSwitchMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      intEnumSwitchMap[2] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$uy8 = new int[uy8.values().length];
    try {
      $SwitchMap$unnamed$uy8[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$uy8[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$uy8[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$uy8[4] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
