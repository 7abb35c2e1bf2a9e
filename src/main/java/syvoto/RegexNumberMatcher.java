package syvoto;

import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.RegexCache;

import java.util.regex.Matcher;

public final class RegexNumberMatcher implements NumberMatcher {
  /**
   * Caches compiled patterns, holding up to 100 of them, so repeated descriptions skip
   * recompiling.
   */
  private final RegexCache cache = new RegexCache(100);

  private RegexNumberMatcher() {
    super();
  }

  /**
   * Instances come only from this factory, because the constructor is private.
   */
  public static NumberMatcher create() {
    return new RegexNumberMatcher();
  }

  @Override
  public boolean matches(String phoneNumber, Phonemetadata.PhoneNumberDesc type, boolean isLenient) {
    String regex = type.getNationalNumberPattern();
    // An empty pattern means the region does not define this type, so nothing matches it.
    if (regex.length() == 0) {
      return false;
    }

    Matcher matcher = cache.getPatternForRegex(regex).matcher(phoneNumber);

    // A strict match needs the whole number to fit the pattern. Lenient mode also accepts a
    // matching prefix; for example, a pattern requiring three digits fails on "12345" strictly but
    // passes leniently.
    return matcher.matches() || (isLenient && matcher.lookingAt());
  }
}
