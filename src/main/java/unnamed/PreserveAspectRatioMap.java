/*
 * Maps the alignment keywords of an SVG preserveAspectRatio value to AspectAlignment constants,
 * built once when the class loads. Keys are case-sensitive, and an unknown keyword gives null from
 * get.
 */
package unnamed;

import java.util.HashMap;

public abstract class PreserveAspectRatioMap {
  public static final HashMap ASPECT_RATIO_MAP;

  static {
    // A requested capacity of 10 rounds up to 16 buckets with a resize threshold of 12, so the ten
    // entries fit without resizing.
    ASPECT_RATIO_MAP = new HashMap(10);
    ASPECT_RATIO_MAP.put("none", AspectAlignment.none);
    ASPECT_RATIO_MAP.put("xMinYMin", AspectAlignment.xMinYMin);
    ASPECT_RATIO_MAP.put("xMidYMin", AspectAlignment.xMidYMin);
    ASPECT_RATIO_MAP.put("xMaxYMin", AspectAlignment.xMaxYMin);
    ASPECT_RATIO_MAP.put("xMinYMid", AspectAlignment.xMinYMid);
    ASPECT_RATIO_MAP.put("xMidYMid", AspectAlignment.xMidYMid);
    ASPECT_RATIO_MAP.put("xMaxYMid", AspectAlignment.xMaxYMid);
    ASPECT_RATIO_MAP.put("xMinYMax", AspectAlignment.xMinYMax);
    ASPECT_RATIO_MAP.put("xMidYMax", AspectAlignment.xMidYMax);
    ASPECT_RATIO_MAP.put("xMaxYMax", AspectAlignment.xMaxYMax);
  }
}
