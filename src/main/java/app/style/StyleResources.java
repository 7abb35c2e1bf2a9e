/*
 * Holds integer style identifiers in a non-instantiable nested holder. Every field is public
 * static int without final, so the values can be reassigned and none is a compile-time constant.
 */
package app.style;

public final class StyleResources {

  /**
   * The private constructor keeps the outer class from being instantiated.
   */
  private StyleResources() {
  }

  /**
   * Holds two lettered runs, styleA to styleZ and then styleUpperA to styleUpperN.
   */
  public static final class StyleIds {
    private StyleIds() {}

    /**
     * Values rise by one per letter from styleA through styleUpperI, going from 2131951759 to
     * 2131951793.
     */
    public static int styleA = 2131951759;
    public static int styleB = 2131951760;
    public static int styleC = 2131951761;
    public static int styleD = 2131951762;
    public static int styleE = 2131951763;
    public static int styleF = 2131951764;
    public static int styleG = 2131951765;
    public static int styleH = 2131951766;
    public static int styleI = 2131951767;
    public static int styleJ = 2131951768;
    public static int styleK = 2131951769;
    public static int styleL = 2131951770;
    public static int styleM = 2131951771;
    public static int styleN = 2131951772;
    public static int styleO = 2131951773;
    public static int styleP = 2131951774;
    public static int styleQ = 2131951775;
    public static int styleR = 2131951776;
    public static int styleS = 2131951777;
    public static int styleT = 2131951778;
    public static int styleU = 2131951779;
    public static int styleV = 2131951780;
    public static int styleW = 2131951781;
    public static int styleX = 2131951782;
    public static int styleY = 2131951783;
    public static int styleZ = 2131951784;

    public static int styleUpperA = 2131951785;
    public static int styleUpperB = 2131951786;
    public static int styleUpperC = 2131951787;
    public static int styleUpperD = 2131951788;
    public static int styleUpperE = 2131951789;
    public static int styleUpperF = 2131951790;
    public static int styleUpperG = 2131951791;
    public static int styleUpperH = 2131951792;
    public static int styleUpperI = 2131951793;
    /**
     * At this point the sequence jumps to 2131952809 and again rises by one through styleUpperN,
     * so names next to each other do not always have values next to each other.
     */
    public static int styleUpperJ = 2131952809;
    public static int styleUpperK = 2131952810;
    public static int styleUpperL = 2131952811;
    public static int styleUpperM = 2131952812;
    public static int styleUpperN = 2131952813;
  }
}
