/*
 * Exposes one reassignable static integer, themeId, inside a non-instantiable holder.
 */
package app.theme;

public final class ThemeResources {

  private ThemeResources() {}

  public static final class ThemeStyle {
    private ThemeStyle() {}

    public static int themeId = 2132018331;
  }
}
