/*
 * Declares the same holder classes, field names and values as base.ResourceIds, entry for entry,
 * under package variant0, so code reads whichever package it imports through static field access.
 * As there, no field is final and every constructor is private. A value changed in one package is
 * not carried over to the other, so the two must be edited side by side to stay equal.
 */
package variant0;

public final class ResourceIds {
  private ResourceIds() {}

  /**
   * attr3 through attr8 are consecutive, but 2130969171, which falls between attr8 and attr9, has
   * no field here; it appears only as styleable38[6].
   */
  public static final class AttrIds {
    public static int attr1 = 2130968625;
    public static int attr2 = 2130969163;
    public static int attr3 = 2130969165;
    public static int attr4 = 2130969166;
    public static int attr5 = 2130969167;
    public static int attr6 = 2130969168;
    public static int attr7 = 2130969169;
    public static int attr8 = 2130969170;
    public static int attr9 = 2130969172;
    public static int attr10 = 2130969173;
    public static int attr11 = 2130969174;
    public static int attr12 = 2130970136;

    private AttrIds() {}
  }

  /**
   * Every identifier here is a bare int with no type distinction, so Java accepts a color id
   * wherever any other kind of id is expected; only the holder name records which kind a value is.
   */
  public static final class ColorIds {
    public static int color1 = 2131100729;
    public static int color2 = 2131100731;
    public static int color3 = 2131100764;
    public static int color4 = 2131100789;

    private ColorIds() {}
  }

  /**
   * The values form two separate runs: dimen1 through dimen7 are seven consecutive values from
   * 2131166105 to 2131166111, and dimen8 through dimen22 fifteen consecutive values from
   * 2131167075 to 2131167089, so a field suffix is not an offset from any single base value.
   */
  public static final class DimenIds {
    public static int dimen1 = 2131166105;
    public static int dimen2 = 2131166106;
    public static int dimen3 = 2131166107;
    public static int dimen4 = 2131166108;
    public static int dimen5 = 2131166109;
    public static int dimen6 = 2131166110;
    public static int dimen7 = 2131166111;
    public static int dimen8 = 2131167075;
    public static int dimen9 = 2131167076;
    public static int dimen10 = 2131167077;
    public static int dimen11 = 2131167078;
    public static int dimen12 = 2131167079;
    public static int dimen13 = 2131167080;
    public static int dimen14 = 2131167081;
    public static int dimen15 = 2131167082;
    public static int dimen16 = 2131167083;
    public static int dimen17 = 2131167084;
    public static int dimen18 = 2131167085;
    public static int dimen19 = 2131167086;
    public static int dimen20 = 2131167087;
    public static int dimen21 = 2131167088;
    public static int dimen22 = 2131167089;

    private DimenIds() {}
  }

  /**
   * Values step by one except in two places, 2131231991 between drawable1 and drawable2 and
   * 2131231998 between drawable7 and drawable8, so adding 1 to a field's value does not always
   * yield the next field's value.
   */
  public static final class DrawableIds {
    public static int drawable1 = 2131231990;
    public static int drawable2 = 2131231992;
    public static int drawable3 = 2131231993;
    public static int drawable4 = 2131231994;
    public static int drawable5 = 2131231995;
    public static int drawable6 = 2131231996;
    public static int drawable7 = 2131231997;
    public static int drawable8 = 2131231999;
    public static int drawable9 = 2131232000;
    public static int drawable10 = 2131232001;
    public static int drawable11 = 2131232002;
    public static int drawable12 = 2131232003;

    private DrawableIds() {}
  }

  public static final class ViewIds {
    public static int view1 = 2131364150;
    public static int view2 = 2131364185;
    public static int view3 = 2131361864;
    public static int view4 = 2131361866;
    public static int view5 = 2131361867;
    public static int view6 = 2131361874;
    public static int view7 = 2131361876;
    public static int view8 = 2131362036;
    public static int view9 = 2131362071;
    public static int view10 = 2131362286;
    public static int view11 = 2131362626;
    public static int view12 = 2131362735;
    public static int view13 = 2131362738;
    public static int view14 = 2131362765;
    public static int view15 = 2131362784;
    public static int view16 = 2131362900;
    public static int view17 = 2131362902;
    public static int view18 = 2131363454;
    public static int view19 = 2131363462;
    public static int view20 = 2131363466;
    public static int view21 = 2131363467;
    public static int view22 = 2131363771;
    public static int view23 = 2131363772;
    public static int view24 = 2131364107;
    public static int view25 = 2131364108;
    public static int view26 = 2131364109;
    public static int view27 = 2131364129;
    public static int view28 = 2131364130;

    private ViewIds() {}
  }

  public static final class IntegerIds {
    public static int integer1 = 2131427405;

    private IntegerIds() {}
  }

  public static final class LayoutIds {
    public static int layout1 = 2131558876;
    public static int layout2 = 2131558877;
    public static int layout3 = 2131558884;
    public static int layout4 = 2131558885;
    public static int layout5 = 2131558889;
    public static int layout6 = 2131558890;

    private LayoutIds() {}
  }

  public static final class StringIds {
    public static int string1 = 2131952923;

    private StringIds() {}
  }

  public static final class StyleIds {
    public static int style1 = 2132018148;
    public static int style2 = 2132018149;
    public static int style3 = 2132018151;
    public static int style4 = 2132018154;
    public static int style5 = 2132018156;
    public static int style6 = 2132018542;
    public static int style7 = 2132018543;

    private StyleIds() {}
  }

  // The int fields are attribute indices into the styleable arrays declared below.
  public static final class StyleableIds {
    /**
     * Each index field is meaningful only against the array whose length it fits: these twelve run
     * 0 to 11 for styleable40, and the later groups restart at 0 for styleable41, styleable37,
     * styleable38 and styleable39 in that order.
     */
    public static int styleable1 = 0;
    public static int styleable2 = 1;
    public static int styleable3 = 2;
    public static int styleable4 = 3;
    public static int styleable5 = 4;
    public static int styleable6 = 5;
    public static int styleable7 = 6;
    public static int styleable8 = 7;
    public static int styleable9 = 8;
    public static int styleable10 = 9;
    public static int styleable11 = 10;
    public static int styleable12 = 11;
    public static int styleable13 = 0;
    public static int styleable14 = 1;
    public static int styleable15 = 0;
    public static int styleable16 = 1;
    public static int styleable17 = 2;
    public static int styleable18 = 3;
    public static int styleable19 = 4;
    public static int styleable20 = 0;
    public static int styleable21 = 1;
    public static int styleable22 = 2;
    public static int styleable23 = 3;
    public static int styleable24 = 4;
    public static int styleable25 = 5;
    public static int styleable26 = 6;
    public static int styleable27 = 0;
    public static int styleable28 = 1;
    public static int styleable29 = 2;
    public static int styleable30 = 3;
    public static int styleable31 = 4;
    public static int styleable32 = 5;
    public static int styleable33 = 6;
    public static int styleable34 = 7;
    public static int styleable35 = 8;
    public static int styleable36 = 9;
    /**
     * Each array is a single shared mutable object: writing an element through this field changes
     * what every other reader sees, and reassigning the field swaps the whole array for later
     * readers only.
     */
    public static int[] styleable37 = {
      16843173, 16843551, 16844359, 2130968625, 2130969279
    };
    public static int[] styleable38 = {
      2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171
    };
    public static int[] styleable39 = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969163,
      2130969172,
      2130969173,
      2130969174,
      2130970136
    };
    /**
     * All twelve entries lie outside the values held by AttrIds, so none is reachable through an
     * AttrIds field; read them by slot using styleable1 through styleable12.
     */
    public static int[] styleable40 = {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };
    /**
     * Its first entry, 16843173, is also the first entry of styleable37, so one identifier can sit
     * in more than one array.
     */
    public static int[] styleable41 = {16843173, 16844052};

    private StyleableIds() {}
  }
}
