/*
 * Builds one provider whose 591 public final LazyValue fields each wrap a new factory object,
 * created through LazyValues.of from one of the classes ComponentFactory0 to ComponentFactory20.
 * Every factory receives the provider itself and an int index, and no two fields share a factory
 * class and index pair. ComponentFactory0 uses indices 10 to 29, ComponentFactory19 uses 0 to 11,
 * ComponentFactory20 uses 0 to 18, and every other class uses all of 0 to 29. Fields component1 to
 * component188 are set by their declarations, and the rest are set by the constructor. Java runs
 * those declarations first, in textual order, before the constructor body.
 */
package unnamed;

/**
 * Holds lazily created values, each built on first access by its factory.
 */
public final class ComponentProvider {

  /**
   * Field initializers run in textual order before the constructor body, so this factory receives
   * a provider whose component189 to component591 are still null. Anything the factory does with
   * the provider before the constructor returns sees those fields unset. ComponentFactory0 appears
   * only here and in the next nineteen fields. Its index is the field number plus 9, so component1
   * gets 10 and component20 gets 29.
   */
  public final LazyValue component1 = LazyValues.of(new ComponentFactory0(this, 10));

  /**
   * Each of these fields is read directly by callers. Being public and final, the reference cannot
   * be replaced after construction. Only the LazyValue decides when the wrapped factory does its
   * work.
   */
  public final LazyValue component2 = LazyValues.of(new ComponentFactory0(this, 11));

  public final LazyValue component3 = LazyValues.of(new ComponentFactory0(this, 12));

  public final LazyValue component4 = LazyValues.of(new ComponentFactory0(this, 13));

  public final LazyValue component5 = LazyValues.of(new ComponentFactory0(this, 14));

  public final LazyValue component6 = LazyValues.of(new ComponentFactory0(this, 15));

  public final LazyValue component7 = LazyValues.of(new ComponentFactory0(this, 16));

  public final LazyValue component8 = LazyValues.of(new ComponentFactory0(this, 17));

  public final LazyValue component9 = LazyValues.of(new ComponentFactory0(this, 18));

  public final LazyValue component10 = LazyValues.of(new ComponentFactory0(this, 19));

  public final LazyValue component11 = LazyValues.of(new ComponentFactory0(this, 20));

  public final LazyValue component12 = LazyValues.of(new ComponentFactory0(this, 21));

  public final LazyValue component13 = LazyValues.of(new ComponentFactory0(this, 22));

  public final LazyValue component14 = LazyValues.of(new ComponentFactory0(this, 23));

  public final LazyValue component15 = LazyValues.of(new ComponentFactory0(this, 24));

  public final LazyValue component16 = LazyValues.of(new ComponentFactory0(this, 25));

  public final LazyValue component17 = LazyValues.of(new ComponentFactory0(this, 26));

  public final LazyValue component18 = LazyValues.of(new ComponentFactory0(this, 27));

  public final LazyValue component19 = LazyValues.of(new ComponentFactory0(this, 28));

  /**
   * This entry closes the ComponentFactory0 run with index 29. The next field switches to
   * ComponentFactory1 and starts again at 0, so an index only identifies a factory together with
   * its class.
   */
  public final LazyValue component20 = LazyValues.of(new ComponentFactory0(this, 29));

  /**
   * ComponentFactory1 indices 0 to 15 go to component21 to component36 in order, so the index is
   * the field number minus 21; for example, component30 receives 9. The class's remaining indices
   * come later, in three blocks of three and one block of five. These are interleaved with
   * ComponentFactory2, and they still increase with the field number.
   */
  public final LazyValue component21 = LazyValues.of(new ComponentFactory1(this, 0));

  public final LazyValue component22 = LazyValues.of(new ComponentFactory1(this, 1));

  public final LazyValue component23 = LazyValues.of(new ComponentFactory1(this, 2));

  public final LazyValue component24 = LazyValues.of(new ComponentFactory1(this, 3));

  public final LazyValue component25 = LazyValues.of(new ComponentFactory1(this, 4));

  public final LazyValue component26 = LazyValues.of(new ComponentFactory1(this, 5));

  public final LazyValue component27 = LazyValues.of(new ComponentFactory1(this, 6));

  public final LazyValue component28 = LazyValues.of(new ComponentFactory1(this, 7));

  public final LazyValue component29 = LazyValues.of(new ComponentFactory1(this, 8));

  public final LazyValue component30 = LazyValues.of(new ComponentFactory1(this, 9));

  public final LazyValue component31 = LazyValues.of(new ComponentFactory1(this, 10));

  public final LazyValue component32 = LazyValues.of(new ComponentFactory1(this, 11));

  public final LazyValue component33 = LazyValues.of(new ComponentFactory1(this, 12));

  public final LazyValue component34 = LazyValues.of(new ComponentFactory1(this, 13));

  public final LazyValue component35 = LazyValues.of(new ComponentFactory1(this, 14));

  public final LazyValue component36 = LazyValues.of(new ComponentFactory1(this, 15));

  /**
   * ComponentFactory2 starts here with indices 0 to 2. Up to component54 it alternates with
   * ComponentFactory1 in three-field blocks: ComponentFactory1 16 to 18 at component40,
   * ComponentFactory2 3 to 5 at component43, ComponentFactory1 19 to 21 at component46, and so on.
   * A field's factory depends only on the class and index written in its own initializer, not on
   * the block around it.
   */
  public final LazyValue component37 = LazyValues.of(new ComponentFactory2(this, 0));

  public final LazyValue component38 = LazyValues.of(new ComponentFactory2(this, 1));

  public final LazyValue component39 = LazyValues.of(new ComponentFactory2(this, 2));

  /**
   * ComponentFactory1 resumes at index 16, continuing exactly where component36 stopped at 15. A
   * ComponentFactory2 block of three sits between them.
   */
  public final LazyValue component40 = LazyValues.of(new ComponentFactory1(this, 16));

  public final LazyValue component41 = LazyValues.of(new ComponentFactory1(this, 17));

  public final LazyValue component42 = LazyValues.of(new ComponentFactory1(this, 18));

  public final LazyValue component43 = LazyValues.of(new ComponentFactory2(this, 3));

  public final LazyValue component44 = LazyValues.of(new ComponentFactory2(this, 4));

  public final LazyValue component45 = LazyValues.of(new ComponentFactory2(this, 5));

  public final LazyValue component46 = LazyValues.of(new ComponentFactory1(this, 19));

  public final LazyValue component47 = LazyValues.of(new ComponentFactory1(this, 20));

  public final LazyValue component48 = LazyValues.of(new ComponentFactory1(this, 21));

  public final LazyValue component49 = LazyValues.of(new ComponentFactory2(this, 6));

  public final LazyValue component50 = LazyValues.of(new ComponentFactory2(this, 7));

  public final LazyValue component51 = LazyValues.of(new ComponentFactory2(this, 8));

  public final LazyValue component52 = LazyValues.of(new ComponentFactory1(this, 22));

  public final LazyValue component53 = LazyValues.of(new ComponentFactory1(this, 23));

  public final LazyValue component54 = LazyValues.of(new ComponentFactory1(this, 24));

  /**
   * ComponentFactory2 runs without a break from index 9 at component55 to index 20 at component66.
   * Across this run the index is the field number minus 46; for example, component60 gets 14.
   */
  public final LazyValue component55 = LazyValues.of(new ComponentFactory2(this, 9));

  public final LazyValue component56 = LazyValues.of(new ComponentFactory2(this, 10));

  public final LazyValue component57 = LazyValues.of(new ComponentFactory2(this, 11));

  public final LazyValue component58 = LazyValues.of(new ComponentFactory2(this, 12));

  public final LazyValue component59 = LazyValues.of(new ComponentFactory2(this, 13));

  public final LazyValue component60 = LazyValues.of(new ComponentFactory2(this, 14));

  public final LazyValue component61 = LazyValues.of(new ComponentFactory2(this, 15));

  public final LazyValue component62 = LazyValues.of(new ComponentFactory2(this, 16));

  public final LazyValue component63 = LazyValues.of(new ComponentFactory2(this, 17));

  public final LazyValue component64 = LazyValues.of(new ComponentFactory2(this, 18));

  public final LazyValue component65 = LazyValues.of(new ComponentFactory2(this, 19));

  public final LazyValue component66 = LazyValues.of(new ComponentFactory2(this, 20));

  /**
   * ComponentFactory1 ends with its last five indices, 25 to 29, at component67 to component71.
   * This completes the class's 0 to 29 range, and no ComponentFactory1 instance is created after
   * component71.
   */
  public final LazyValue component67 = LazyValues.of(new ComponentFactory1(this, 25));

  public final LazyValue component68 = LazyValues.of(new ComponentFactory1(this, 26));

  public final LazyValue component69 = LazyValues.of(new ComponentFactory1(this, 27));

  public final LazyValue component70 = LazyValues.of(new ComponentFactory1(this, 28));

  public final LazyValue component71 = LazyValues.of(new ComponentFactory1(this, 29));

  /**
   * ComponentFactory3 starts with four indices, 0 to 3. Its later indices come mostly in blocks of
   * three, plus one six-wide block for 10 to 15, interleaved with ComponentFactory4 and
   * ComponentFactory5. They always increase with the field number and end with 28 and 29 at
   * component175 and component176.
   */
  public final LazyValue component72 = LazyValues.of(new ComponentFactory3(this, 0));

  public final LazyValue component73 = LazyValues.of(new ComponentFactory3(this, 1));

  public final LazyValue component74 = LazyValues.of(new ComponentFactory3(this, 2));

  public final LazyValue component75 = LazyValues.of(new ComponentFactory3(this, 3));

  /**
   * ComponentFactory2 indices 27 to 29 are used here, before its indices 21 to 26 at component115
   * to component120. For this class, neither the field number nor the declaration order follows
   * the index order.
   */
  public final LazyValue component76 = LazyValues.of(new ComponentFactory2(this, 27));

  public final LazyValue component77 = LazyValues.of(new ComponentFactory2(this, 28));

  public final LazyValue component78 = LazyValues.of(new ComponentFactory2(this, 29));

  /**
   * ComponentFactory4 first appears here. Its thirty indices rise with the field number across the
   * blocks at component79 to component81, component85 to component90, component94 to component99,
   * component106 to component111 and component121 to component129.
   */
  public final LazyValue component79 = LazyValues.of(new ComponentFactory4(this, 0));

  public final LazyValue component80 = LazyValues.of(new ComponentFactory4(this, 1));

  public final LazyValue component81 = LazyValues.of(new ComponentFactory4(this, 2));

  public final LazyValue component82 = LazyValues.of(new ComponentFactory3(this, 4));

  public final LazyValue component83 = LazyValues.of(new ComponentFactory3(this, 5));

  public final LazyValue component84 = LazyValues.of(new ComponentFactory3(this, 6));

  public final LazyValue component85 = LazyValues.of(new ComponentFactory4(this, 3));

  public final LazyValue component86 = LazyValues.of(new ComponentFactory4(this, 4));

  public final LazyValue component87 = LazyValues.of(new ComponentFactory4(this, 5));

  public final LazyValue component88 = LazyValues.of(new ComponentFactory4(this, 6));

  public final LazyValue component89 = LazyValues.of(new ComponentFactory4(this, 7));

  public final LazyValue component90 = LazyValues.of(new ComponentFactory4(this, 8));

  public final LazyValue component91 = LazyValues.of(new ComponentFactory3(this, 7));

  public final LazyValue component92 = LazyValues.of(new ComponentFactory3(this, 8));

  public final LazyValue component93 = LazyValues.of(new ComponentFactory3(this, 9));

  public final LazyValue component94 = LazyValues.of(new ComponentFactory4(this, 9));

  public final LazyValue component95 = LazyValues.of(new ComponentFactory4(this, 10));

  public final LazyValue component96 = LazyValues.of(new ComponentFactory4(this, 11));

  public final LazyValue component97 = LazyValues.of(new ComponentFactory4(this, 12));

  public final LazyValue component98 = LazyValues.of(new ComponentFactory4(this, 13));

  public final LazyValue component99 = LazyValues.of(new ComponentFactory4(this, 14));

  /**
   * ComponentFactory3 indices 10 to 15 form a run of six here, from component100 to component105.
   * This is the widest block the class receives; the index is the field number minus 90, so
   * component103 gets 13.
   */
  public final LazyValue component100 = LazyValues.of(new ComponentFactory3(this, 10));

  public final LazyValue component101 = LazyValues.of(new ComponentFactory3(this, 11));

  public final LazyValue component102 = LazyValues.of(new ComponentFactory3(this, 12));

  public final LazyValue component103 = LazyValues.of(new ComponentFactory3(this, 13));

  public final LazyValue component104 = LazyValues.of(new ComponentFactory3(this, 14));

  public final LazyValue component105 = LazyValues.of(new ComponentFactory3(this, 15));

  public final LazyValue component106 = LazyValues.of(new ComponentFactory4(this, 15));

  public final LazyValue component107 = LazyValues.of(new ComponentFactory4(this, 16));

  public final LazyValue component108 = LazyValues.of(new ComponentFactory4(this, 17));

  public final LazyValue component109 = LazyValues.of(new ComponentFactory4(this, 18));

  public final LazyValue component110 = LazyValues.of(new ComponentFactory4(this, 19));

  public final LazyValue component111 = LazyValues.of(new ComponentFactory4(this, 20));

  public final LazyValue component112 = LazyValues.of(new ComponentFactory3(this, 16));

  public final LazyValue component113 = LazyValues.of(new ComponentFactory3(this, 17));

  public final LazyValue component114 = LazyValues.of(new ComponentFactory3(this, 18));

  /**
   * ComponentFactory2 indices 21 to 26 are used here, after 27 to 29 were already taken at
   * component76 to component78. Together they complete the class's 0 to 29 range, and no
   * ComponentFactory2 is created after component120.
   */
  public final LazyValue component115 = LazyValues.of(new ComponentFactory2(this, 21));

  public final LazyValue component116 = LazyValues.of(new ComponentFactory2(this, 22));

  public final LazyValue component117 = LazyValues.of(new ComponentFactory2(this, 23));

  public final LazyValue component118 = LazyValues.of(new ComponentFactory2(this, 24));

  public final LazyValue component119 = LazyValues.of(new ComponentFactory2(this, 25));

  public final LazyValue component120 = LazyValues.of(new ComponentFactory2(this, 26));

  /**
   * ComponentFactory4 finishes with indices 21 to 29 at component121 to component129. In this run
   * the index is the field number minus 100; for example, component125 gets 25.
   */
  public final LazyValue component121 = LazyValues.of(new ComponentFactory4(this, 21));

  public final LazyValue component122 = LazyValues.of(new ComponentFactory4(this, 22));

  public final LazyValue component123 = LazyValues.of(new ComponentFactory4(this, 23));

  public final LazyValue component124 = LazyValues.of(new ComponentFactory4(this, 24));

  public final LazyValue component125 = LazyValues.of(new ComponentFactory4(this, 25));

  public final LazyValue component126 = LazyValues.of(new ComponentFactory4(this, 26));

  public final LazyValue component127 = LazyValues.of(new ComponentFactory4(this, 27));

  public final LazyValue component128 = LazyValues.of(new ComponentFactory4(this, 28));

  public final LazyValue component129 = LazyValues.of(new ComponentFactory4(this, 29));

  /**
   * ComponentFactory5 starts at index 0 and trades three-field blocks with ComponentFactory3 until
   * component147. It then takes indices 9 to 29 at component148 to component168 without a break.
   * There the index is the field number minus 139; for example, component150 gets 11.
   */
  public final LazyValue component130 = LazyValues.of(new ComponentFactory5(this, 0));

  public final LazyValue component131 = LazyValues.of(new ComponentFactory5(this, 1));

  public final LazyValue component132 = LazyValues.of(new ComponentFactory5(this, 2));

  public final LazyValue component133 = LazyValues.of(new ComponentFactory3(this, 19));

  public final LazyValue component134 = LazyValues.of(new ComponentFactory3(this, 20));

  public final LazyValue component135 = LazyValues.of(new ComponentFactory3(this, 21));

  public final LazyValue component136 = LazyValues.of(new ComponentFactory5(this, 3));

  public final LazyValue component137 = LazyValues.of(new ComponentFactory5(this, 4));

  public final LazyValue component138 = LazyValues.of(new ComponentFactory5(this, 5));

  public final LazyValue component139 = LazyValues.of(new ComponentFactory3(this, 22));

  public final LazyValue component140 = LazyValues.of(new ComponentFactory3(this, 23));

  public final LazyValue component141 = LazyValues.of(new ComponentFactory3(this, 24));

  public final LazyValue component142 = LazyValues.of(new ComponentFactory5(this, 6));

  public final LazyValue component143 = LazyValues.of(new ComponentFactory5(this, 7));

  public final LazyValue component144 = LazyValues.of(new ComponentFactory5(this, 8));

  public final LazyValue component145 = LazyValues.of(new ComponentFactory3(this, 25));

  public final LazyValue component146 = LazyValues.of(new ComponentFactory3(this, 26));

  public final LazyValue component147 = LazyValues.of(new ComponentFactory3(this, 27));

  public final LazyValue component148 = LazyValues.of(new ComponentFactory5(this, 9));

  public final LazyValue component149 = LazyValues.of(new ComponentFactory5(this, 10));

  public final LazyValue component150 = LazyValues.of(new ComponentFactory5(this, 11));

  public final LazyValue component151 = LazyValues.of(new ComponentFactory5(this, 12));

  public final LazyValue component152 = LazyValues.of(new ComponentFactory5(this, 13));

  public final LazyValue component153 = LazyValues.of(new ComponentFactory5(this, 14));

  public final LazyValue component154 = LazyValues.of(new ComponentFactory5(this, 15));

  public final LazyValue component155 = LazyValues.of(new ComponentFactory5(this, 16));

  public final LazyValue component156 = LazyValues.of(new ComponentFactory5(this, 17));

  public final LazyValue component157 = LazyValues.of(new ComponentFactory5(this, 18));

  public final LazyValue component158 = LazyValues.of(new ComponentFactory5(this, 19));

  public final LazyValue component159 = LazyValues.of(new ComponentFactory5(this, 20));

  public final LazyValue component160 = LazyValues.of(new ComponentFactory5(this, 21));

  public final LazyValue component161 = LazyValues.of(new ComponentFactory5(this, 22));

  public final LazyValue component162 = LazyValues.of(new ComponentFactory5(this, 23));

  public final LazyValue component163 = LazyValues.of(new ComponentFactory5(this, 24));

  public final LazyValue component164 = LazyValues.of(new ComponentFactory5(this, 25));

  public final LazyValue component165 = LazyValues.of(new ComponentFactory5(this, 26));

  public final LazyValue component166 = LazyValues.of(new ComponentFactory5(this, 27));

  public final LazyValue component167 = LazyValues.of(new ComponentFactory5(this, 28));

  public final LazyValue component168 = LazyValues.of(new ComponentFactory5(this, 29));

  /**
   * ComponentFactory6 first appears here with indices 0 to 5. Its index 14 goes to component588,
   * which the constructor assigns first. So in index order, component188 with 13 is followed by
   * component588, and then by component189 with 15.
   */
  public final LazyValue component169 = LazyValues.of(new ComponentFactory6(this, 0));

  public final LazyValue component170 = LazyValues.of(new ComponentFactory6(this, 1));

  public final LazyValue component171 = LazyValues.of(new ComponentFactory6(this, 2));

  public final LazyValue component172 = LazyValues.of(new ComponentFactory6(this, 3));

  public final LazyValue component173 = LazyValues.of(new ComponentFactory6(this, 4));

  public final LazyValue component174 = LazyValues.of(new ComponentFactory6(this, 5));

  /**
   * The last two ComponentFactory3 indices, 28 and 29, are used here. The next field switches to
   * ComponentFactory7 index 0, which stands alone before that class's block of 1 to 3 at
   * component181.
   */
  public final LazyValue component175 = LazyValues.of(new ComponentFactory3(this, 28));

  public final LazyValue component176 = LazyValues.of(new ComponentFactory3(this, 29));

  /**
   * ComponentFactory7 index 0 sits alone between ComponentFactory3 and ComponentFactory6 entries.
   * The class's other indices follow in blocks up to component238, always rising with the field
   * number.
   */
  public final LazyValue component177 = LazyValues.of(new ComponentFactory7(this, 0));

  /**
   * ComponentFactory6 continues with indices 6 to 8. From here it takes turns with
   * ComponentFactory7 in blocks up to component197, and its last nine indices, 21 to 29, end at
   * component206.
   */
  public final LazyValue component178 = LazyValues.of(new ComponentFactory6(this, 6));

  public final LazyValue component179 = LazyValues.of(new ComponentFactory6(this, 7));

  public final LazyValue component180 = LazyValues.of(new ComponentFactory6(this, 8));

  public final LazyValue component181 = LazyValues.of(new ComponentFactory7(this, 1));

  public final LazyValue component182 = LazyValues.of(new ComponentFactory7(this, 2));

  public final LazyValue component183 = LazyValues.of(new ComponentFactory7(this, 3));

  public final LazyValue component184 = LazyValues.of(new ComponentFactory6(this, 9));

  public final LazyValue component185 = LazyValues.of(new ComponentFactory6(this, 10));

  public final LazyValue component186 = LazyValues.of(new ComponentFactory6(this, 11));

  public final LazyValue component187 = LazyValues.of(new ComponentFactory6(this, 12));

  /**
   * This is the last field given a value in its declaration. Fields component189 to component591
   * are blank finals that the constructor must assign exactly once. The compiler checks this, so
   * removing or repeating an assignment below stops the class from compiling.
   */
  public final LazyValue component188 = LazyValues.of(new ComponentFactory6(this, 13));

  /**
   * Having no initializer, this field stays null until the constructor body runs, which happens
   * after every field initializer above. This holds for every field from here to component591. Its
   * value is built from ComponentFactory6 index 15.
   */
  public final LazyValue component189;

  public final LazyValue component190;

  public final LazyValue component191;

  public final LazyValue component192;

  public final LazyValue component193;

  public final LazyValue component194;

  public final LazyValue component195;

  public final LazyValue component196;

  public final LazyValue component197;

  public final LazyValue component198;

  public final LazyValue component199;

  public final LazyValue component200;

  public final LazyValue component201;

  public final LazyValue component202;

  public final LazyValue component203;

  public final LazyValue component204;

  public final LazyValue component205;

  public final LazyValue component206;

  public final LazyValue component207;

  public final LazyValue component208;

  public final LazyValue component209;

  public final LazyValue component210;

  public final LazyValue component211;

  public final LazyValue component212;

  public final LazyValue component213;

  public final LazyValue component214;

  public final LazyValue component215;

  public final LazyValue component216;

  public final LazyValue component217;

  public final LazyValue component218;

  public final LazyValue component219;

  public final LazyValue component220;

  public final LazyValue component221;

  public final LazyValue component222;

  public final LazyValue component223;

  public final LazyValue component224;

  public final LazyValue component225;

  public final LazyValue component226;

  public final LazyValue component227;

  public final LazyValue component228;

  public final LazyValue component229;

  public final LazyValue component230;

  public final LazyValue component231;

  public final LazyValue component232;

  public final LazyValue component233;

  public final LazyValue component234;

  public final LazyValue component235;

  public final LazyValue component236;

  public final LazyValue component237;

  public final LazyValue component238;

  public final LazyValue component239;

  public final LazyValue component240;

  public final LazyValue component241;

  public final LazyValue component242;

  public final LazyValue component243;

  public final LazyValue component244;

  public final LazyValue component245;

  public final LazyValue component246;

  public final LazyValue component247;

  public final LazyValue component248;

  public final LazyValue component249;

  public final LazyValue component250;

  public final LazyValue component251;

  public final LazyValue component252;

  public final LazyValue component253;

  public final LazyValue component254;

  public final LazyValue component255;

  public final LazyValue component256;

  public final LazyValue component257;

  public final LazyValue component258;

  public final LazyValue component259;

  public final LazyValue component260;

  public final LazyValue component261;

  public final LazyValue component262;

  public final LazyValue component263;

  public final LazyValue component264;

  public final LazyValue component265;

  public final LazyValue component266;

  public final LazyValue component267;

  public final LazyValue component268;

  public final LazyValue component269;

  public final LazyValue component270;

  public final LazyValue component271;

  public final LazyValue component272;

  public final LazyValue component273;

  public final LazyValue component274;

  public final LazyValue component275;

  public final LazyValue component276;

  public final LazyValue component277;

  public final LazyValue component278;

  public final LazyValue component279;

  public final LazyValue component280;

  public final LazyValue component281;

  public final LazyValue component282;

  public final LazyValue component283;

  public final LazyValue component284;

  public final LazyValue component285;

  public final LazyValue component286;

  public final LazyValue component287;

  public final LazyValue component288;

  public final LazyValue component289;

  public final LazyValue component290;

  public final LazyValue component291;

  public final LazyValue component292;

  public final LazyValue component293;

  public final LazyValue component294;

  public final LazyValue component295;

  public final LazyValue component296;

  public final LazyValue component297;

  public final LazyValue component298;

  public final LazyValue component299;

  public final LazyValue component300;

  public final LazyValue component301;

  public final LazyValue component302;

  public final LazyValue component303;

  public final LazyValue component304;

  public final LazyValue component305;

  public final LazyValue component306;

  public final LazyValue component307;

  public final LazyValue component308;

  public final LazyValue component309;

  public final LazyValue component310;

  public final LazyValue component311;

  public final LazyValue component312;

  public final LazyValue component313;

  public final LazyValue component314;

  public final LazyValue component315;

  public final LazyValue component316;

  public final LazyValue component317;

  public final LazyValue component318;

  public final LazyValue component319;

  public final LazyValue component320;

  public final LazyValue component321;

  public final LazyValue component322;

  public final LazyValue component323;

  public final LazyValue component324;

  public final LazyValue component325;

  public final LazyValue component326;

  public final LazyValue component327;

  public final LazyValue component328;

  public final LazyValue component329;

  public final LazyValue component330;

  public final LazyValue component331;

  public final LazyValue component332;

  public final LazyValue component333;

  public final LazyValue component334;

  public final LazyValue component335;

  public final LazyValue component336;

  public final LazyValue component337;

  public final LazyValue component338;

  public final LazyValue component339;

  public final LazyValue component340;

  public final LazyValue component341;

  public final LazyValue component342;

  public final LazyValue component343;

  public final LazyValue component344;

  public final LazyValue component345;

  public final LazyValue component346;

  public final LazyValue component347;

  public final LazyValue component348;

  public final LazyValue component349;

  public final LazyValue component350;

  public final LazyValue component351;

  public final LazyValue component352;

  public final LazyValue component353;

  public final LazyValue component354;

  public final LazyValue component355;

  public final LazyValue component356;

  public final LazyValue component357;

  public final LazyValue component358;

  public final LazyValue component359;

  public final LazyValue component360;

  public final LazyValue component361;

  public final LazyValue component362;

  public final LazyValue component363;

  public final LazyValue component364;

  public final LazyValue component365;

  public final LazyValue component366;

  public final LazyValue component367;

  public final LazyValue component368;

  public final LazyValue component369;

  public final LazyValue component370;

  public final LazyValue component371;

  public final LazyValue component372;

  public final LazyValue component373;

  public final LazyValue component374;

  public final LazyValue component375;

  public final LazyValue component376;

  public final LazyValue component377;

  public final LazyValue component378;

  public final LazyValue component379;

  public final LazyValue component380;

  public final LazyValue component381;

  public final LazyValue component382;

  public final LazyValue component383;

  public final LazyValue component384;

  public final LazyValue component385;

  public final LazyValue component386;

  public final LazyValue component387;

  public final LazyValue component388;

  public final LazyValue component389;

  public final LazyValue component390;

  public final LazyValue component391;

  public final LazyValue component392;

  public final LazyValue component393;

  public final LazyValue component394;

  public final LazyValue component395;

  public final LazyValue component396;

  public final LazyValue component397;

  public final LazyValue component398;

  public final LazyValue component399;

  public final LazyValue component400;

  public final LazyValue component401;

  public final LazyValue component402;

  public final LazyValue component403;

  public final LazyValue component404;

  public final LazyValue component405;

  public final LazyValue component406;

  public final LazyValue component407;

  public final LazyValue component408;

  public final LazyValue component409;

  public final LazyValue component410;

  public final LazyValue component411;

  public final LazyValue component412;

  public final LazyValue component413;

  public final LazyValue component414;

  public final LazyValue component415;

  public final LazyValue component416;

  public final LazyValue component417;

  public final LazyValue component418;

  public final LazyValue component419;

  public final LazyValue component420;

  public final LazyValue component421;

  public final LazyValue component422;

  public final LazyValue component423;

  public final LazyValue component424;

  public final LazyValue component425;

  public final LazyValue component426;

  public final LazyValue component427;

  public final LazyValue component428;

  public final LazyValue component429;

  public final LazyValue component430;

  public final LazyValue component431;

  public final LazyValue component432;

  public final LazyValue component433;

  public final LazyValue component434;

  public final LazyValue component435;

  public final LazyValue component436;

  public final LazyValue component437;

  public final LazyValue component438;

  public final LazyValue component439;

  public final LazyValue component440;

  public final LazyValue component441;

  public final LazyValue component442;

  public final LazyValue component443;

  public final LazyValue component444;

  public final LazyValue component445;

  public final LazyValue component446;

  public final LazyValue component447;

  public final LazyValue component448;

  public final LazyValue component449;

  public final LazyValue component450;

  public final LazyValue component451;

  public final LazyValue component452;

  public final LazyValue component453;

  public final LazyValue component454;

  public final LazyValue component455;

  public final LazyValue component456;

  public final LazyValue component457;

  public final LazyValue component458;

  public final LazyValue component459;

  public final LazyValue component460;

  public final LazyValue component461;

  public final LazyValue component462;

  public final LazyValue component463;

  public final LazyValue component464;

  public final LazyValue component465;

  public final LazyValue component466;

  public final LazyValue component467;

  public final LazyValue component468;

  public final LazyValue component469;

  public final LazyValue component470;

  public final LazyValue component471;

  public final LazyValue component472;

  public final LazyValue component473;

  public final LazyValue component474;

  public final LazyValue component475;

  public final LazyValue component476;

  public final LazyValue component477;

  public final LazyValue component478;

  public final LazyValue component479;

  public final LazyValue component480;

  public final LazyValue component481;

  public final LazyValue component482;

  public final LazyValue component483;

  public final LazyValue component484;

  public final LazyValue component485;

  public final LazyValue component486;

  public final LazyValue component487;

  public final LazyValue component488;

  public final LazyValue component489;

  public final LazyValue component490;

  public final LazyValue component491;

  public final LazyValue component492;

  public final LazyValue component493;

  public final LazyValue component494;

  public final LazyValue component495;

  public final LazyValue component496;

  public final LazyValue component497;

  public final LazyValue component498;

  public final LazyValue component499;

  public final LazyValue component500;

  public final LazyValue component501;

  public final LazyValue component502;

  public final LazyValue component503;

  public final LazyValue component504;

  public final LazyValue component505;

  public final LazyValue component506;

  public final LazyValue component507;

  public final LazyValue component508;

  public final LazyValue component509;

  public final LazyValue component510;

  public final LazyValue component511;

  public final LazyValue component512;

  public final LazyValue component513;

  public final LazyValue component514;

  public final LazyValue component515;

  public final LazyValue component516;

  public final LazyValue component517;

  public final LazyValue component518;

  public final LazyValue component519;

  public final LazyValue component520;

  public final LazyValue component521;

  public final LazyValue component522;

  public final LazyValue component523;

  public final LazyValue component524;

  public final LazyValue component525;

  public final LazyValue component526;

  public final LazyValue component527;

  public final LazyValue component528;

  public final LazyValue component529;

  public final LazyValue component530;

  public final LazyValue component531;

  public final LazyValue component532;

  public final LazyValue component533;

  public final LazyValue component534;

  public final LazyValue component535;

  public final LazyValue component536;

  public final LazyValue component537;

  public final LazyValue component538;

  public final LazyValue component539;

  public final LazyValue component540;

  public final LazyValue component541;

  public final LazyValue component542;

  public final LazyValue component543;

  public final LazyValue component544;

  public final LazyValue component545;

  public final LazyValue component546;

  public final LazyValue component547;

  public final LazyValue component548;

  public final LazyValue component549;

  public final LazyValue component550;

  public final LazyValue component551;

  public final LazyValue component552;

  public final LazyValue component553;

  public final LazyValue component554;

  public final LazyValue component555;

  public final LazyValue component556;

  public final LazyValue component557;

  public final LazyValue component558;

  public final LazyValue component559;

  public final LazyValue component560;

  public final LazyValue component561;

  public final LazyValue component562;

  public final LazyValue component563;

  public final LazyValue component564;

  public final LazyValue component565;

  public final LazyValue component566;

  public final LazyValue component567;

  public final LazyValue component568;

  public final LazyValue component569;

  public final LazyValue component570;

  public final LazyValue component571;

  public final LazyValue component572;

  public final LazyValue component573;

  public final LazyValue component574;

  public final LazyValue component575;

  public final LazyValue component576;

  public final LazyValue component577;

  public final LazyValue component578;

  public final LazyValue component579;

  public final LazyValue component580;

  public final LazyValue component581;

  public final LazyValue component582;

  public final LazyValue component583;

  public final LazyValue component584;

  public final LazyValue component585;

  public final LazyValue component586;

  public final LazyValue component587;

  public final LazyValue component588;

  public final LazyValue component589;

  public final LazyValue component590;

  public final LazyValue component591;

  /**
   * Runs after all field initializers, so each factory created here receives a provider whose
   * component1 to component188 are already set, while fields assigned later in this body are still
   * null. Each statement creates one new factory and wraps it. The order of the statements decides
   * only the order of these calls, never which factory a field holds.
   */
  public ComponentProvider() {
    // component588 is assigned before component189 even though its number is higher. It carries
    // ComponentFactory6 index 14, which continues from component188's index 13.
    this.component588 = LazyValues.of(new ComponentFactory6(this, 14));
    this.component189 = LazyValues.of(new ComponentFactory6(this, 15));
    this.component190 = LazyValues.of(new ComponentFactory6(this, 16));
    this.component191 = LazyValues.of(new ComponentFactory6(this, 17));
    this.component192 = LazyValues.of(new ComponentFactory6(this, 18));
    this.component193 = LazyValues.of(new ComponentFactory6(this, 19));
    this.component194 = LazyValues.of(new ComponentFactory6(this, 20));
    // ComponentFactory7 indices 4 to 6 interrupt the ComponentFactory6 run, which resumes at
    // component198 with index 21. ComponentFactory6 ends at component206 with index 29 and is not
    // used again.
    this.component195 = LazyValues.of(new ComponentFactory7(this, 4));
    this.component196 = LazyValues.of(new ComponentFactory7(this, 5));
    this.component197 = LazyValues.of(new ComponentFactory7(this, 6));
    this.component198 = LazyValues.of(new ComponentFactory6(this, 21));
    this.component199 = LazyValues.of(new ComponentFactory6(this, 22));
    this.component200 = LazyValues.of(new ComponentFactory6(this, 23));
    this.component201 = LazyValues.of(new ComponentFactory6(this, 24));
    this.component202 = LazyValues.of(new ComponentFactory6(this, 25));
    this.component203 = LazyValues.of(new ComponentFactory6(this, 26));
    this.component204 = LazyValues.of(new ComponentFactory6(this, 27));
    this.component205 = LazyValues.of(new ComponentFactory6(this, 28));
    this.component206 = LazyValues.of(new ComponentFactory6(this, 29));
    // ComponentFactory7 indices 7 to 18 run without a break from component207 to component218.
    // There the index is the field number minus 200; for example, component212 gets 12.
    this.component207 = LazyValues.of(new ComponentFactory7(this, 7));
    this.component208 = LazyValues.of(new ComponentFactory7(this, 8));
    this.component209 = LazyValues.of(new ComponentFactory7(this, 9));
    this.component210 = LazyValues.of(new ComponentFactory7(this, 10));
    this.component211 = LazyValues.of(new ComponentFactory7(this, 11));
    this.component212 = LazyValues.of(new ComponentFactory7(this, 12));
    this.component213 = LazyValues.of(new ComponentFactory7(this, 13));
    this.component214 = LazyValues.of(new ComponentFactory7(this, 14));
    this.component215 = LazyValues.of(new ComponentFactory7(this, 15));
    this.component216 = LazyValues.of(new ComponentFactory7(this, 16));
    this.component217 = LazyValues.of(new ComponentFactory7(this, 17));
    this.component218 = LazyValues.of(new ComponentFactory7(this, 18));
    // ComponentFactory8 starts at 0 and alternates three-field blocks with ComponentFactory7 and
    // ComponentFactory9 until component242. It then covers indices 9 to 29 at component243 to
    // component263, where the index is the field number minus 234; for example, component250 gets
    // 16.
    this.component219 = LazyValues.of(new ComponentFactory8(this, 0));
    this.component220 = LazyValues.of(new ComponentFactory8(this, 1));
    this.component221 = LazyValues.of(new ComponentFactory8(this, 2));
    this.component222 = LazyValues.of(new ComponentFactory7(this, 19));
    this.component223 = LazyValues.of(new ComponentFactory7(this, 20));
    this.component224 = LazyValues.of(new ComponentFactory7(this, 21));
    this.component225 = LazyValues.of(new ComponentFactory8(this, 3));
    this.component226 = LazyValues.of(new ComponentFactory8(this, 4));
    this.component227 = LazyValues.of(new ComponentFactory8(this, 5));
    this.component228 = LazyValues.of(new ComponentFactory7(this, 22));
    this.component229 = LazyValues.of(new ComponentFactory7(this, 23));
    this.component230 = LazyValues.of(new ComponentFactory7(this, 24));
    this.component231 = LazyValues.of(new ComponentFactory7(this, 25));
    this.component232 = LazyValues.of(new ComponentFactory7(this, 26));
    this.component233 = LazyValues.of(new ComponentFactory7(this, 27));
    this.component234 = LazyValues.of(new ComponentFactory8(this, 6));
    this.component235 = LazyValues.of(new ComponentFactory8(this, 7));
    this.component236 = LazyValues.of(new ComponentFactory8(this, 8));
    this.component237 = LazyValues.of(new ComponentFactory7(this, 28));
    this.component238 = LazyValues.of(new ComponentFactory7(this, 29));
    // ComponentFactory9 opens with four indices, 0 to 3, at component239 to component242. Its
    // indices 4 to 12 follow at component267 to component275, after the first ComponentFactory10
    // block.
    this.component239 = LazyValues.of(new ComponentFactory9(this, 0));
    this.component240 = LazyValues.of(new ComponentFactory9(this, 1));
    this.component241 = LazyValues.of(new ComponentFactory9(this, 2));
    this.component242 = LazyValues.of(new ComponentFactory9(this, 3));
    this.component243 = LazyValues.of(new ComponentFactory8(this, 9));
    this.component244 = LazyValues.of(new ComponentFactory8(this, 10));
    this.component245 = LazyValues.of(new ComponentFactory8(this, 11));
    this.component246 = LazyValues.of(new ComponentFactory8(this, 12));
    this.component247 = LazyValues.of(new ComponentFactory8(this, 13));
    this.component248 = LazyValues.of(new ComponentFactory8(this, 14));
    this.component249 = LazyValues.of(new ComponentFactory8(this, 15));
    this.component250 = LazyValues.of(new ComponentFactory8(this, 16));
    this.component251 = LazyValues.of(new ComponentFactory8(this, 17));
    this.component252 = LazyValues.of(new ComponentFactory8(this, 18));
    this.component253 = LazyValues.of(new ComponentFactory8(this, 19));
    this.component254 = LazyValues.of(new ComponentFactory8(this, 20));
    this.component255 = LazyValues.of(new ComponentFactory8(this, 21));
    this.component256 = LazyValues.of(new ComponentFactory8(this, 22));
    this.component257 = LazyValues.of(new ComponentFactory8(this, 23));
    this.component258 = LazyValues.of(new ComponentFactory8(this, 24));
    this.component259 = LazyValues.of(new ComponentFactory8(this, 25));
    this.component260 = LazyValues.of(new ComponentFactory8(this, 26));
    this.component261 = LazyValues.of(new ComponentFactory8(this, 27));
    this.component262 = LazyValues.of(new ComponentFactory8(this, 28));
    this.component263 = LazyValues.of(new ComponentFactory8(this, 29));
    // ComponentFactory10 index 0 starts here, and for this class the index order and the statement
    // order diverge. Indices 0 to 5 go to component264 to component266 and component276 to
    // component278. Then 9 to 11 come before 6 to 8, and 15 to 17 are assigned near the end,
    // between ComponentFactory19 and ComponentFactory17 entries.
    this.component264 = LazyValues.of(new ComponentFactory10(this, 0));
    this.component265 = LazyValues.of(new ComponentFactory10(this, 1));
    this.component266 = LazyValues.of(new ComponentFactory10(this, 2));
    this.component267 = LazyValues.of(new ComponentFactory9(this, 4));
    this.component268 = LazyValues.of(new ComponentFactory9(this, 5));
    this.component269 = LazyValues.of(new ComponentFactory9(this, 6));
    this.component270 = LazyValues.of(new ComponentFactory9(this, 7));
    this.component271 = LazyValues.of(new ComponentFactory9(this, 8));
    this.component272 = LazyValues.of(new ComponentFactory9(this, 9));
    this.component273 = LazyValues.of(new ComponentFactory9(this, 10));
    this.component274 = LazyValues.of(new ComponentFactory9(this, 11));
    this.component275 = LazyValues.of(new ComponentFactory9(this, 12));
    this.component276 = LazyValues.of(new ComponentFactory10(this, 3));
    this.component277 = LazyValues.of(new ComponentFactory10(this, 4));
    this.component278 = LazyValues.of(new ComponentFactory10(this, 5));
    // Index 9 follows index 5 at component278. ComponentFactory10 indices 6 to 8 go to
    // component293 to component295, so reading the statements in order skips three indices and
    // returns to them later.
    this.component279 = LazyValues.of(new ComponentFactory10(this, 9));
    this.component280 = LazyValues.of(new ComponentFactory10(this, 10));
    this.component281 = LazyValues.of(new ComponentFactory10(this, 11));
    // ComponentFactory9 indices 16 and 17 come before 13 to 15, which go to component296 to
    // component298. Together with 18 at component589 and 19 to 24 after it, they form a continuous
    // span from 16 to 24 in statement order.
    this.component282 = LazyValues.of(new ComponentFactory9(this, 16));
    this.component283 = LazyValues.of(new ComponentFactory9(this, 17));
    // component589 is assigned in the middle of the ComponentFactory9 run. Its index 18 fits
    // between component283 with 17 and component284 with 19, so only the field number breaks the
    // sequence.
    this.component589 = LazyValues.of(new ComponentFactory9(this, 18));
    this.component284 = LazyValues.of(new ComponentFactory9(this, 19));
    this.component285 = LazyValues.of(new ComponentFactory9(this, 20));
    this.component286 = LazyValues.of(new ComponentFactory9(this, 21));
    this.component287 = LazyValues.of(new ComponentFactory9(this, 22));
    this.component288 = LazyValues.of(new ComponentFactory9(this, 23));
    this.component289 = LazyValues.of(new ComponentFactory9(this, 24));
    this.component290 = LazyValues.of(new ComponentFactory10(this, 12));
    this.component291 = LazyValues.of(new ComponentFactory10(this, 13));
    this.component292 = LazyValues.of(new ComponentFactory10(this, 14));
    this.component293 = LazyValues.of(new ComponentFactory10(this, 6));
    this.component294 = LazyValues.of(new ComponentFactory10(this, 7));
    this.component295 = LazyValues.of(new ComponentFactory10(this, 8));
    this.component296 = LazyValues.of(new ComponentFactory9(this, 13));
    this.component297 = LazyValues.of(new ComponentFactory9(this, 14));
    this.component298 = LazyValues.of(new ComponentFactory9(this, 15));
    this.component299 = LazyValues.of(new ComponentFactory9(this, 25));
    this.component300 = LazyValues.of(new ComponentFactory9(this, 26));
    this.component301 = LazyValues.of(new ComponentFactory9(this, 27));
    this.component302 = LazyValues.of(new ComponentFactory10(this, 18));
    this.component303 = LazyValues.of(new ComponentFactory10(this, 19));
    this.component304 = LazyValues.of(new ComponentFactory10(this, 20));
    this.component305 = LazyValues.of(new ComponentFactory9(this, 28));
    this.component306 = LazyValues.of(new ComponentFactory9(this, 29));
    // ComponentFactory11 index 0 stands alone between the ComponentFactory9 and ComponentFactory10
    // runs. Indices 1 to 3 resume at component320, and 22 to 24 come after 28 and 29, at
    // component382 to component384.
    this.component307 = LazyValues.of(new ComponentFactory11(this, 0));
    this.component308 = LazyValues.of(new ComponentFactory10(this, 21));
    this.component309 = LazyValues.of(new ComponentFactory10(this, 22));
    this.component310 = LazyValues.of(new ComponentFactory10(this, 23));
    this.component311 = LazyValues.of(new ComponentFactory10(this, 24));
    this.component312 = LazyValues.of(new ComponentFactory10(this, 25));
    this.component313 = LazyValues.of(new ComponentFactory10(this, 26));
    this.component314 = LazyValues.of(new ComponentFactory10(this, 27));
    this.component315 = LazyValues.of(new ComponentFactory10(this, 28));
    this.component316 = LazyValues.of(new ComponentFactory10(this, 29));
    // ComponentFactory12 starts here. In statement order its blocks run 0 to 2, 3 to 5, 6 to 8, 12
    // to 14, 9 to 11, 18 to 20, 15 to 17, then 21 to 29, so no single rule gives the index from
    // the field number across the whole class.
    this.component317 = LazyValues.of(new ComponentFactory12(this, 0));
    this.component318 = LazyValues.of(new ComponentFactory12(this, 1));
    this.component319 = LazyValues.of(new ComponentFactory12(this, 2));
    this.component320 = LazyValues.of(new ComponentFactory11(this, 1));
    this.component321 = LazyValues.of(new ComponentFactory11(this, 2));
    this.component322 = LazyValues.of(new ComponentFactory11(this, 3));
    this.component323 = LazyValues.of(new ComponentFactory12(this, 3));
    this.component324 = LazyValues.of(new ComponentFactory12(this, 4));
    this.component325 = LazyValues.of(new ComponentFactory12(this, 5));
    this.component326 = LazyValues.of(new ComponentFactory11(this, 4));
    this.component327 = LazyValues.of(new ComponentFactory11(this, 5));
    this.component328 = LazyValues.of(new ComponentFactory11(this, 6));
    this.component329 = LazyValues.of(new ComponentFactory11(this, 7));
    this.component330 = LazyValues.of(new ComponentFactory11(this, 8));
    this.component331 = LazyValues.of(new ComponentFactory11(this, 9));
    this.component332 = LazyValues.of(new ComponentFactory12(this, 6));
    this.component333 = LazyValues.of(new ComponentFactory12(this, 7));
    this.component334 = LazyValues.of(new ComponentFactory12(this, 8));
    this.component335 = LazyValues.of(new ComponentFactory12(this, 12));
    this.component336 = LazyValues.of(new ComponentFactory12(this, 13));
    this.component337 = LazyValues.of(new ComponentFactory12(this, 14));
    this.component338 = LazyValues.of(new ComponentFactory12(this, 9));
    this.component339 = LazyValues.of(new ComponentFactory12(this, 10));
    this.component340 = LazyValues.of(new ComponentFactory12(this, 11));
    this.component341 = LazyValues.of(new ComponentFactory12(this, 18));
    this.component342 = LazyValues.of(new ComponentFactory12(this, 19));
    // component590 takes ComponentFactory12 index 20, closing the block of 18 to 20 started by
    // component341 and component342. The next statement goes back to index 15 at component343.
    this.component590 = LazyValues.of(new ComponentFactory12(this, 20));
    this.component343 = LazyValues.of(new ComponentFactory12(this, 15));
    this.component344 = LazyValues.of(new ComponentFactory12(this, 16));
    this.component345 = LazyValues.of(new ComponentFactory12(this, 17));
    // ComponentFactory11 indices 10 to 21 run without a break from component346 to component357.
    // There the index is the field number minus 336; for example, component350 gets 14.
    this.component346 = LazyValues.of(new ComponentFactory11(this, 10));
    this.component347 = LazyValues.of(new ComponentFactory11(this, 11));
    this.component348 = LazyValues.of(new ComponentFactory11(this, 12));
    this.component349 = LazyValues.of(new ComponentFactory11(this, 13));
    this.component350 = LazyValues.of(new ComponentFactory11(this, 14));
    this.component351 = LazyValues.of(new ComponentFactory11(this, 15));
    this.component352 = LazyValues.of(new ComponentFactory11(this, 16));
    this.component353 = LazyValues.of(new ComponentFactory11(this, 17));
    this.component354 = LazyValues.of(new ComponentFactory11(this, 18));
    this.component355 = LazyValues.of(new ComponentFactory11(this, 19));
    this.component356 = LazyValues.of(new ComponentFactory11(this, 20));
    this.component357 = LazyValues.of(new ComponentFactory11(this, 21));
    // These nine statements are the last to use ComponentFactory12, with indices 21 to 29. The
    // index is the field number minus 337, so component362 gets 25.
    this.component358 = LazyValues.of(new ComponentFactory12(this, 21));
    this.component359 = LazyValues.of(new ComponentFactory12(this, 22));
    this.component360 = LazyValues.of(new ComponentFactory12(this, 23));
    this.component361 = LazyValues.of(new ComponentFactory12(this, 24));
    this.component362 = LazyValues.of(new ComponentFactory12(this, 25));
    this.component363 = LazyValues.of(new ComponentFactory12(this, 26));
    this.component364 = LazyValues.of(new ComponentFactory12(this, 27));
    this.component365 = LazyValues.of(new ComponentFactory12(this, 28));
    this.component366 = LazyValues.of(new ComponentFactory12(this, 29));
    this.component367 = LazyValues.of(new ComponentFactory11(this, 25));
    this.component368 = LazyValues.of(new ComponentFactory11(this, 26));
    this.component369 = LazyValues.of(new ComponentFactory11(this, 27));
    // ComponentFactory13 indices 3 to 5 come before 0 to 2, which go to component379 to
    // component381 after the first ComponentFactory14 block. From index 6 onward, the class's
    // index rises with the field number up to 29 at component420.
    this.component370 = LazyValues.of(new ComponentFactory13(this, 3));
    this.component371 = LazyValues.of(new ComponentFactory13(this, 4));
    this.component372 = LazyValues.of(new ComponentFactory13(this, 5));
    this.component373 = LazyValues.of(new ComponentFactory11(this, 28));
    this.component374 = LazyValues.of(new ComponentFactory11(this, 29));
    // ComponentFactory14 starts with four indices, 0 to 3, and then alternates with
    // ComponentFactory13 in blocks of three. Its indices 28 and 29, at component478 and
    // component479, are assigned before 25 to 27 at component498 to component500.
    this.component375 = LazyValues.of(new ComponentFactory14(this, 0));
    this.component376 = LazyValues.of(new ComponentFactory14(this, 1));
    this.component377 = LazyValues.of(new ComponentFactory14(this, 2));
    this.component378 = LazyValues.of(new ComponentFactory14(this, 3));
    this.component379 = LazyValues.of(new ComponentFactory13(this, 0));
    this.component380 = LazyValues.of(new ComponentFactory13(this, 1));
    this.component381 = LazyValues.of(new ComponentFactory13(this, 2));
    this.component382 = LazyValues.of(new ComponentFactory11(this, 22));
    this.component383 = LazyValues.of(new ComponentFactory11(this, 23));
    this.component384 = LazyValues.of(new ComponentFactory11(this, 24));
    this.component385 = LazyValues.of(new ComponentFactory13(this, 6));
    this.component386 = LazyValues.of(new ComponentFactory13(this, 7));
    this.component387 = LazyValues.of(new ComponentFactory13(this, 8));
    this.component388 = LazyValues.of(new ComponentFactory14(this, 4));
    this.component389 = LazyValues.of(new ComponentFactory14(this, 5));
    this.component390 = LazyValues.of(new ComponentFactory14(this, 6));
    this.component391 = LazyValues.of(new ComponentFactory13(this, 9));
    this.component392 = LazyValues.of(new ComponentFactory13(this, 10));
    this.component393 = LazyValues.of(new ComponentFactory13(this, 11));
    this.component394 = LazyValues.of(new ComponentFactory14(this, 7));
    this.component395 = LazyValues.of(new ComponentFactory14(this, 8));
    this.component396 = LazyValues.of(new ComponentFactory14(this, 9));
    // ComponentFactory13 indices 12 to 14 come here, then 15 to 23 as nine straight statements
    // from component403 to component411. In those nine the index is the field number minus 388.
    this.component397 = LazyValues.of(new ComponentFactory13(this, 12));
    this.component398 = LazyValues.of(new ComponentFactory13(this, 13));
    this.component399 = LazyValues.of(new ComponentFactory13(this, 14));
    this.component400 = LazyValues.of(new ComponentFactory14(this, 10));
    this.component401 = LazyValues.of(new ComponentFactory14(this, 11));
    this.component402 = LazyValues.of(new ComponentFactory14(this, 12));
    this.component403 = LazyValues.of(new ComponentFactory13(this, 15));
    this.component404 = LazyValues.of(new ComponentFactory13(this, 16));
    this.component405 = LazyValues.of(new ComponentFactory13(this, 17));
    this.component406 = LazyValues.of(new ComponentFactory13(this, 18));
    this.component407 = LazyValues.of(new ComponentFactory13(this, 19));
    this.component408 = LazyValues.of(new ComponentFactory13(this, 20));
    this.component409 = LazyValues.of(new ComponentFactory13(this, 21));
    this.component410 = LazyValues.of(new ComponentFactory13(this, 22));
    this.component411 = LazyValues.of(new ComponentFactory13(this, 23));
    this.component412 = LazyValues.of(new ComponentFactory14(this, 13));
    this.component413 = LazyValues.of(new ComponentFactory14(this, 14));
    this.component414 = LazyValues.of(new ComponentFactory14(this, 15));
    this.component415 = LazyValues.of(new ComponentFactory13(this, 24));
    this.component416 = LazyValues.of(new ComponentFactory13(this, 25));
    this.component417 = LazyValues.of(new ComponentFactory13(this, 26));
    this.component418 = LazyValues.of(new ComponentFactory13(this, 27));
    this.component419 = LazyValues.of(new ComponentFactory13(this, 28));
    this.component420 = LazyValues.of(new ComponentFactory13(this, 29));
    // ComponentFactory15 starts here. In statement order its triples appear as 0 to 2, 6 to 8, 3
    // to 5, 9 to 17, 21 to 23, 18 to 20, 24 to 26 and 27 to 29, so each statement has to be read
    // on its own.
    this.component421 = LazyValues.of(new ComponentFactory15(this, 0));
    this.component422 = LazyValues.of(new ComponentFactory15(this, 1));
    this.component423 = LazyValues.of(new ComponentFactory15(this, 2));
    this.component424 = LazyValues.of(new ComponentFactory15(this, 6));
    this.component425 = LazyValues.of(new ComponentFactory15(this, 7));
    this.component426 = LazyValues.of(new ComponentFactory15(this, 8));
    this.component427 = LazyValues.of(new ComponentFactory15(this, 3));
    this.component428 = LazyValues.of(new ComponentFactory15(this, 4));
    this.component429 = LazyValues.of(new ComponentFactory15(this, 5));
    this.component430 = LazyValues.of(new ComponentFactory14(this, 16));
    this.component431 = LazyValues.of(new ComponentFactory14(this, 17));
    this.component432 = LazyValues.of(new ComponentFactory14(this, 18));
    this.component433 = LazyValues.of(new ComponentFactory15(this, 9));
    this.component434 = LazyValues.of(new ComponentFactory15(this, 10));
    this.component435 = LazyValues.of(new ComponentFactory15(this, 11));
    this.component436 = LazyValues.of(new ComponentFactory15(this, 12));
    this.component437 = LazyValues.of(new ComponentFactory15(this, 13));
    this.component438 = LazyValues.of(new ComponentFactory15(this, 14));
    this.component439 = LazyValues.of(new ComponentFactory15(this, 15));
    this.component440 = LazyValues.of(new ComponentFactory15(this, 16));
    this.component441 = LazyValues.of(new ComponentFactory15(this, 17));
    this.component442 = LazyValues.of(new ComponentFactory14(this, 19));
    this.component443 = LazyValues.of(new ComponentFactory14(this, 20));
    this.component444 = LazyValues.of(new ComponentFactory14(this, 21));
    this.component445 = LazyValues.of(new ComponentFactory14(this, 22));
    this.component446 = LazyValues.of(new ComponentFactory14(this, 23));
    this.component447 = LazyValues.of(new ComponentFactory14(this, 24));
    this.component448 = LazyValues.of(new ComponentFactory15(this, 21));
    this.component449 = LazyValues.of(new ComponentFactory15(this, 22));
    this.component450 = LazyValues.of(new ComponentFactory15(this, 23));
    this.component451 = LazyValues.of(new ComponentFactory15(this, 18));
    this.component452 = LazyValues.of(new ComponentFactory15(this, 19));
    this.component453 = LazyValues.of(new ComponentFactory15(this, 20));
    this.component454 = LazyValues.of(new ComponentFactory15(this, 24));
    this.component455 = LazyValues.of(new ComponentFactory15(this, 25));
    this.component456 = LazyValues.of(new ComponentFactory15(this, 26));
    // ComponentFactory16 starts here. Its blocks appear in statement order as 0 to 2, 6 to 8, 3 to
    // 5, 12 to 14, 21 to 26, 18 to 20, 27 to 29, 15 to 17 and 9 to 11, together covering the full
    // 0 to 29 range once.
    this.component457 = LazyValues.of(new ComponentFactory16(this, 0));
    this.component458 = LazyValues.of(new ComponentFactory16(this, 1));
    this.component459 = LazyValues.of(new ComponentFactory16(this, 2));
    this.component460 = LazyValues.of(new ComponentFactory16(this, 6));
    this.component461 = LazyValues.of(new ComponentFactory16(this, 7));
    this.component462 = LazyValues.of(new ComponentFactory16(this, 8));
    this.component463 = LazyValues.of(new ComponentFactory16(this, 3));
    this.component464 = LazyValues.of(new ComponentFactory16(this, 4));
    this.component465 = LazyValues.of(new ComponentFactory16(this, 5));
    this.component466 = LazyValues.of(new ComponentFactory15(this, 27));
    this.component467 = LazyValues.of(new ComponentFactory15(this, 28));
    this.component468 = LazyValues.of(new ComponentFactory15(this, 29));
    this.component469 = LazyValues.of(new ComponentFactory16(this, 12));
    this.component470 = LazyValues.of(new ComponentFactory16(this, 13));
    this.component471 = LazyValues.of(new ComponentFactory16(this, 14));
    this.component472 = LazyValues.of(new ComponentFactory16(this, 21));
    this.component473 = LazyValues.of(new ComponentFactory16(this, 22));
    this.component474 = LazyValues.of(new ComponentFactory16(this, 23));
    this.component475 = LazyValues.of(new ComponentFactory16(this, 24));
    this.component476 = LazyValues.of(new ComponentFactory16(this, 25));
    this.component477 = LazyValues.of(new ComponentFactory16(this, 26));
    this.component478 = LazyValues.of(new ComponentFactory14(this, 28));
    this.component479 = LazyValues.of(new ComponentFactory14(this, 29));
    // component591 takes ComponentFactory17 index 0 and sits between the last ComponentFactory14
    // pair and the first ComponentFactory18 block. ComponentFactory17 indices 1 to 3 follow three
    // statements later, at component483.
    this.component591 = LazyValues.of(new ComponentFactory17(this, 0));
    // ComponentFactory18 starts with indices 3 to 5 and takes 0 to 2 only after the
    // ComponentFactory17 block, at component486 to component488. Its triples 12 to 14 and 9 to 11
    // are likewise reversed, at component513 to component518.
    this.component480 = LazyValues.of(new ComponentFactory18(this, 3));
    this.component481 = LazyValues.of(new ComponentFactory18(this, 4));
    this.component482 = LazyValues.of(new ComponentFactory18(this, 5));
    this.component483 = LazyValues.of(new ComponentFactory17(this, 1));
    this.component484 = LazyValues.of(new ComponentFactory17(this, 2));
    this.component485 = LazyValues.of(new ComponentFactory17(this, 3));
    this.component486 = LazyValues.of(new ComponentFactory18(this, 0));
    this.component487 = LazyValues.of(new ComponentFactory18(this, 1));
    this.component488 = LazyValues.of(new ComponentFactory18(this, 2));
    this.component489 = LazyValues.of(new ComponentFactory16(this, 18));
    this.component490 = LazyValues.of(new ComponentFactory16(this, 19));
    this.component491 = LazyValues.of(new ComponentFactory16(this, 20));
    this.component492 = LazyValues.of(new ComponentFactory16(this, 27));
    this.component493 = LazyValues.of(new ComponentFactory16(this, 28));
    this.component494 = LazyValues.of(new ComponentFactory16(this, 29));
    this.component495 = LazyValues.of(new ComponentFactory16(this, 15));
    this.component496 = LazyValues.of(new ComponentFactory16(this, 16));
    this.component497 = LazyValues.of(new ComponentFactory16(this, 17));
    this.component498 = LazyValues.of(new ComponentFactory14(this, 25));
    this.component499 = LazyValues.of(new ComponentFactory14(this, 26));
    this.component500 = LazyValues.of(new ComponentFactory14(this, 27));
    this.component501 = LazyValues.of(new ComponentFactory16(this, 9));
    this.component502 = LazyValues.of(new ComponentFactory16(this, 10));
    this.component503 = LazyValues.of(new ComponentFactory16(this, 11));
    this.component504 = LazyValues.of(new ComponentFactory18(this, 6));
    this.component505 = LazyValues.of(new ComponentFactory18(this, 7));
    this.component506 = LazyValues.of(new ComponentFactory18(this, 8));
    this.component507 = LazyValues.of(new ComponentFactory17(this, 4));
    this.component508 = LazyValues.of(new ComponentFactory17(this, 5));
    this.component509 = LazyValues.of(new ComponentFactory17(this, 6));
    this.component510 = LazyValues.of(new ComponentFactory17(this, 7));
    this.component511 = LazyValues.of(new ComponentFactory17(this, 8));
    this.component512 = LazyValues.of(new ComponentFactory17(this, 9));
    this.component513 = LazyValues.of(new ComponentFactory18(this, 12));
    this.component514 = LazyValues.of(new ComponentFactory18(this, 13));
    this.component515 = LazyValues.of(new ComponentFactory18(this, 14));
    this.component516 = LazyValues.of(new ComponentFactory18(this, 9));
    this.component517 = LazyValues.of(new ComponentFactory18(this, 10));
    this.component518 = LazyValues.of(new ComponentFactory18(this, 11));
    // ComponentFactory18 indices 15 to 26 run without a break to component530. There the index is
    // the field number minus 504; for example, component520 gets 16.
    this.component519 = LazyValues.of(new ComponentFactory18(this, 15));
    this.component520 = LazyValues.of(new ComponentFactory18(this, 16));
    this.component521 = LazyValues.of(new ComponentFactory18(this, 17));
    this.component522 = LazyValues.of(new ComponentFactory18(this, 18));
    this.component523 = LazyValues.of(new ComponentFactory18(this, 19));
    this.component524 = LazyValues.of(new ComponentFactory18(this, 20));
    this.component525 = LazyValues.of(new ComponentFactory18(this, 21));
    this.component526 = LazyValues.of(new ComponentFactory18(this, 22));
    this.component527 = LazyValues.of(new ComponentFactory18(this, 23));
    this.component528 = LazyValues.of(new ComponentFactory18(this, 24));
    this.component529 = LazyValues.of(new ComponentFactory18(this, 25));
    this.component530 = LazyValues.of(new ComponentFactory18(this, 26));
    // ComponentFactory19 is used only with indices 0 to 11 in this class, at component531 to
    // component533, component540 to component545 and component570 to component572. This is the
    // narrowest index range of any factory class here.
    this.component531 = LazyValues.of(new ComponentFactory19(this, 0));
    this.component532 = LazyValues.of(new ComponentFactory19(this, 1));
    this.component533 = LazyValues.of(new ComponentFactory19(this, 2));
    this.component534 = LazyValues.of(new ComponentFactory17(this, 10));
    this.component535 = LazyValues.of(new ComponentFactory17(this, 11));
    this.component536 = LazyValues.of(new ComponentFactory17(this, 12));
    this.component537 = LazyValues.of(new ComponentFactory18(this, 27));
    this.component538 = LazyValues.of(new ComponentFactory18(this, 28));
    this.component539 = LazyValues.of(new ComponentFactory18(this, 29));
    this.component540 = LazyValues.of(new ComponentFactory19(this, 3));
    this.component541 = LazyValues.of(new ComponentFactory19(this, 4));
    this.component542 = LazyValues.of(new ComponentFactory19(this, 5));
    this.component543 = LazyValues.of(new ComponentFactory19(this, 6));
    this.component544 = LazyValues.of(new ComponentFactory19(this, 7));
    this.component545 = LazyValues.of(new ComponentFactory19(this, 8));
    // ComponentFactory10 indices 15 to 17 are assigned here, well after that class's other
    // statements. They complete its 0 to 29 range, and they are the only ComponentFactory10 fields
    // numbered above component316.
    this.component546 = LazyValues.of(new ComponentFactory10(this, 15));
    this.component547 = LazyValues.of(new ComponentFactory10(this, 16));
    this.component548 = LazyValues.of(new ComponentFactory10(this, 17));
    // ComponentFactory17 indices 13 to 29 run without a break to component565. The index is the
    // field number minus 536; for example, component560 gets 24.
    this.component549 = LazyValues.of(new ComponentFactory17(this, 13));
    this.component550 = LazyValues.of(new ComponentFactory17(this, 14));
    this.component551 = LazyValues.of(new ComponentFactory17(this, 15));
    this.component552 = LazyValues.of(new ComponentFactory17(this, 16));
    this.component553 = LazyValues.of(new ComponentFactory17(this, 17));
    this.component554 = LazyValues.of(new ComponentFactory17(this, 18));
    this.component555 = LazyValues.of(new ComponentFactory17(this, 19));
    this.component556 = LazyValues.of(new ComponentFactory17(this, 20));
    this.component557 = LazyValues.of(new ComponentFactory17(this, 21));
    this.component558 = LazyValues.of(new ComponentFactory17(this, 22));
    this.component559 = LazyValues.of(new ComponentFactory17(this, 23));
    this.component560 = LazyValues.of(new ComponentFactory17(this, 24));
    this.component561 = LazyValues.of(new ComponentFactory17(this, 25));
    this.component562 = LazyValues.of(new ComponentFactory17(this, 26));
    this.component563 = LazyValues.of(new ComponentFactory17(this, 27));
    this.component564 = LazyValues.of(new ComponentFactory17(this, 28));
    this.component565 = LazyValues.of(new ComponentFactory17(this, 29));
    // ComponentFactory20 uses only indices 0 to 18. Indices 0 to 3 come here, and 4 to 18 come
    // after the last ComponentFactory19 block, where the index is the field number minus 569; for
    // example, component580 gets 11.
    this.component566 = LazyValues.of(new ComponentFactory20(this, 0));
    this.component567 = LazyValues.of(new ComponentFactory20(this, 1));
    this.component568 = LazyValues.of(new ComponentFactory20(this, 2));
    this.component569 = LazyValues.of(new ComponentFactory20(this, 3));
    this.component570 = LazyValues.of(new ComponentFactory19(this, 9));
    this.component571 = LazyValues.of(new ComponentFactory19(this, 10));
    this.component572 = LazyValues.of(new ComponentFactory19(this, 11));
    this.component573 = LazyValues.of(new ComponentFactory20(this, 4));
    this.component574 = LazyValues.of(new ComponentFactory20(this, 5));
    this.component575 = LazyValues.of(new ComponentFactory20(this, 6));
    this.component576 = LazyValues.of(new ComponentFactory20(this, 7));
    this.component577 = LazyValues.of(new ComponentFactory20(this, 8));
    this.component578 = LazyValues.of(new ComponentFactory20(this, 9));
    this.component579 = LazyValues.of(new ComponentFactory20(this, 10));
    this.component580 = LazyValues.of(new ComponentFactory20(this, 11));
    this.component581 = LazyValues.of(new ComponentFactory20(this, 12));
    this.component582 = LazyValues.of(new ComponentFactory20(this, 13));
    this.component583 = LazyValues.of(new ComponentFactory20(this, 14));
    this.component584 = LazyValues.of(new ComponentFactory20(this, 15));
    this.component585 = LazyValues.of(new ComponentFactory20(this, 16));
    this.component586 = LazyValues.of(new ComponentFactory20(this, 17));
    // This is the last statement of the constructor. Once it runs, all 591 fields hold the result
    // of LazyValues.of, and the order of assignment in this body has no effect on which factory
    // class and index each field carries.
    this.component587 = LazyValues.of(new ComponentFactory20(this, 18));
  }
}
