/*
 * Contract for testing a phone number against a metadata number description, either strictly or
 * leniently.
 */
package syvoto;

import com.google.i18n.phonenumbers.Phonemetadata;

public interface NumberMatcher {
  boolean matches(String phoneNumber, Phonemetadata.PhoneNumberDesc type, boolean isLenient);
}
