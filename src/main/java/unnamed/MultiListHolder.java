/*
 * Adds four untyped list fields to BaseListHolder for subclasses to fill.
 */
package unnamed;

import java.util.ArrayList;

public abstract class MultiListHolder extends BaseListHolder {
  public ArrayList firstList;
  public ArrayList secondList;
  public ArrayList thirdList;
  public ArrayList fourthList;
}
