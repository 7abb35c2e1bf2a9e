/*
 * Groups integer identifiers into three non-instantiable holders for views, dimensions and xml
 * entries, which other code reads through static fields such as AppResources.DimenIds.dimenA.
 * Every field is public static int without final. Each value can therefore be reassigned at run
 * time, callers always read the current value, and none of them is a compile-time constant that
 * could serve as a switch case label.
 */
package app.config;

/**
 * Only a namespace for the nested holders; final keeps it from being subclassed.
 */
public final class AppResources {
  /**
   * Private and not called anywhere, so no instance can exist and all access goes through static
   * fields.
   */
  private AppResources() {}

  /**
   * Holds four view identifiers whose values are consecutive, one apart from viewIdA through
   * viewIdD.
   */
  public static final class ViewIds {
    private ViewIds() {}

    /**
     * Because the field is not final, assigning a new value changes what every later reader sees,
     * while the initializer runs once when ViewIds is first initialized.
     */
    public static int viewIdA = 2131362649;
    public static int viewIdB = 2131362650;
    public static int viewIdC = 2131362651;
    public static int viewIdD = 2131362652;
  }

  /**
   * Holds the dimension identifiers in two lettered families, lower-case names and names prefixed
   * with Upper, each running A to Z and then continuing with 0-suffixed letters.
   */
  public static final class DimenIds {
    private DimenIds() {}

    /**
     * The families interleave by value rather than by name: dimenA through dimenZ lie below
     * dimenUpperA, and both 0-suffixed groups lie above dimenUpperZ.
     */
    public static int dimenA = 2131165185;
    public static int dimenB = 2131165196;
    public static int dimenC = 2131165208;
    public static int dimenD = 2131165220;
    public static int dimenE = 2131165232;
    public static int dimenF = 2131165244;
    public static int dimenG = 2131165256;
    public static int dimenH = 2131165268;
    public static int dimenI = 2131165280;
    public static int dimenJ = 2131165292;
    public static int dimenK = 2131165304;
    public static int dimenL = 2131165306;
    public static int dimenM = 2131165318;
    public static int dimenN = 2131165330;
    public static int dimenO = 2131165342;
    public static int dimenP = 2131165354;
    public static int dimenQ = 2131165366;
    public static int dimenR = 2131165378;
    public static int dimenS = 2131165390;
    public static int dimenT = 2131165402;
    public static int dimenU = 2131165414;
    public static int dimenV = 2131165426;
    public static int dimenW = 2131165428;
    public static int dimenX = 2131165440;
    public static int dimenY = 2131165452;
    public static int dimenZ = 2131165464;
    /**
     * Lettering restarts here with a 0 suffix after dimenZ, and within this group the values still
     * rise in name order from 2131165768 to 2131165839.
     */
    public static int dimenA0 = 2131165768;
    public static int dimenB0 = 2131165780;
    public static int dimenC0 = 2131165792;
    public static int dimenD0 = 2131165794;
    public static int dimenE0 = 2131165797;
    public static int dimenF0 = 2131165799;
    public static int dimenG0 = 2131165801;
    public static int dimenH0 = 2131165803;
    public static int dimenI0 = 2131165805;
    public static int dimenJ0 = 2131165807;
    public static int dimenK0 = 2131165809;
    public static int dimenL0 = 2131165811;
    public static int dimenM0 = 2131165813;
    public static int dimenN0 = 2131165815;
    public static int dimenO0 = 2131165817;
    public static int dimenP0 = 2131165819;
    public static int dimenQ0 = 2131165821;
    public static int dimenR0 = 2131165823;
    public static int dimenS0 = 2131165825;
    public static int dimenT0 = 2131165827;
    public static int dimenU0 = 2131165829;
    public static int dimenV0 = 2131165831;
    public static int dimenW0 = 2131165833;
    public static int dimenX0 = 2131165835;
    public static int dimenY0 = 2131165837;
    public static int dimenZ0 = 2131165839;

    /**
     * The Upper family's values also rise with the letter, from dimenUpperA at 2131165476 to
     * dimenUpperZ at 2131165756.
     */
    public static int dimenUpperA = 2131165476;
    public static int dimenUpperB = 2131165488;
    public static int dimenUpperC = 2131165500;
    public static int dimenUpperD = 2131165512;
    public static int dimenUpperE = 2131165524;
    public static int dimenUpperF = 2131165536;
    public static int dimenUpperG = 2131165548;
    public static int dimenUpperH = 2131165550;
    public static int dimenUpperI = 2131165562;
    public static int dimenUpperJ = 2131165574;
    public static int dimenUpperK = 2131165586;
    public static int dimenUpperL = 2131165598;
    public static int dimenUpperM = 2131165610;
    public static int dimenUpperN = 2131165622;
    public static int dimenUpperO = 2131165634;
    public static int dimenUpperP = 2131165646;
    public static int dimenUpperQ = 2131165658;
    public static int dimenUpperR = 2131165670;
    public static int dimenUpperS = 2131165672;
    public static int dimenUpperT = 2131165684;
    public static int dimenUpperU = 2131165696;
    public static int dimenUpperV = 2131165708;
    public static int dimenUpperW = 2131165720;
    public static int dimenUpperX = 2131165732;
    public static int dimenUpperY = 2131165744;
    public static int dimenUpperZ = 2131165756;
    /**
     * The Upper 0-suffixed group stops at V0, and its values rise in steps of two from 2131165841
     * to 2131165883.
     */
    public static int dimenUpperA0 = 2131165841;
    public static int dimenUpperB0 = 2131165843;
    public static int dimenUpperC0 = 2131165845;
    public static int dimenUpperD0 = 2131165847;
    public static int dimenUpperE0 = 2131165849;
    public static int dimenUpperF0 = 2131165851;
    public static int dimenUpperG0 = 2131165853;
    public static int dimenUpperH0 = 2131165855;
    public static int dimenUpperI0 = 2131165857;
    public static int dimenUpperJ0 = 2131165859;
    public static int dimenUpperK0 = 2131165861;
    public static int dimenUpperL0 = 2131165863;
    public static int dimenUpperM0 = 2131165865;
    public static int dimenUpperN0 = 2131165867;
    public static int dimenUpperO0 = 2131165869;
    public static int dimenUpperP0 = 2131165871;
    public static int dimenUpperQ0 = 2131165873;
    public static int dimenUpperR0 = 2131165875;
    public static int dimenUpperS0 = 2131165877;
    public static int dimenUpperT0 = 2131165879;
    public static int dimenUpperU0 = 2131165881;
    public static int dimenUpperV0 = 2131165883;
  }

  /**
   * Holds two xml identifiers, xmlIdA and xmlIdB, whose values are two apart.
   */
  public static final class XmlIds {
    private XmlIds() {}

    public static int xmlIdA = 2131558978;
    public static int xmlIdB = 2131558980;
  }
}
