package unnamed;

/** Glide specific ids. */
public abstract class GlideIds {
  /**
   * Not final, so reads are not inlined at compile time.
   */
  public static int glide_custom_view_target_tag = 2131362265;
}
