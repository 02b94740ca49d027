/*
 * Names a range between two integer versions, and keeps two fixed tables of such rules built
 * through dm8.t.
 */
package unnamed;

public final class VersionRule {

    public final String name;
    /**
     * Both bounds are stored exactly as passed, with no ordering or range check, and several
     * entries below have an empty name.
     */
    public final int from;
    public final int to;

    public VersionRule(
            String name,
            int from,
            int to) {
        this.name = name;
        this.from = from;
        this.to = to;
    }

     /**
      * Twelve rules go in as separate arguments and the remaining ten in a trailing array. Entries
      * are not sorted by their from value, and names such as l.render.pre and l.render.wvc share a
      * dotted prefix.
      */
     public static final tm8 DEFAULT_RULES = dm8.t(
             new VersionRule("", 1, 20),
             new VersionRule("", 1, 2),
             new VersionRule("l.rccde", 2, 3),
             new VersionRule("", 3, 4),
             new VersionRule("", 2, 5),
             new VersionRule("", 5, 6),
             new VersionRule("", 6, 7),
             new VersionRule("", 8, 9),
             new VersionRule("", 9, 10),
             new VersionRule("l.gs-sdkcore", 10, 11),
             new VersionRule("", 11, 20),
             new VersionRule("l.render", 19, 20),
             new VersionRule[]{
             new VersionRule("l.render.pre", 19, 21),
             new VersionRule("l.render.wvc", 21, 22),
             new VersionRule("l.render.acc", 22, 23),
             new VersionRule("l.render.cfg-wv", 24, 25),
             new VersionRule("", 26, 27),
             new VersionRule("l.render.post", 27, 20),
             new VersionRule("l.sodv", 30, 31),
             new VersionRule("l.sodck", 32, 33),
             new VersionRule("l.sodrar", 34, 35),
             new VersionRule("l.soddc", 36, 37)}
     );

     /**
      * Alternate table of twelve separate rules plus eleven in the trailing array. It reuses
      * several render names from DEFAULT_RULES with the same bounds and adds l.http and l.binder.
      */
     public static final tm8 ALTERNATE_RULES = dm8.t(
             new VersionRule("", 1, 20),
             new VersionRule("", 2, 20),
             new VersionRule("", 1, 2),
             new VersionRule("", 2, 5),
             new VersionRule("", 5, 6),
             new VersionRule("", 6, 7),
             new VersionRule("", 8, 9),
             new VersionRule("", 9, 12),
             new VersionRule("", 12, 13),
             new VersionRule("l.http", 13, 14),
             new VersionRule("", 14, 15),
             new VersionRule("", 15, 16),
             new VersionRule[]{
             new VersionRule("", 16, 17),
             new VersionRule("l.binder", 17, 18),
             new VersionRule("", 18, 19),
             new VersionRule("l.render", 19, 20),
             new VersionRule("", 28, 29),
             new VersionRule("l.render.wvc", 21, 22),
             new VersionRule("l.render.acc", 22, 23),
             new VersionRule("l.render.cfg-wv", 24, 25),
             new VersionRule("l.render.pre", 19, 21),
             new VersionRule("l.render.post", 27, 20),
             new VersionRule("", 26, 27)}
     );
}
