package unnamed;

import java.nio.charset.Charset;

/**
 * Holds DEFAULT_FLAGS set to 0 and looks up the UTF-8 charset once when the class loads.
 */
public abstract class Utf8Constants {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    Charset.forName("UTF-8");
  }

}
