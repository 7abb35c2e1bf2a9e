/*
 * Java declaration modifier keywords, one constant each.
 */
package modifier;

/**
 * Java declaration modifiers.
 */
public enum Modifier {
  PUBLIC,

  PROTECTED,

  PRIVATE,

  ABSTRACT,

  DEFAULT,

  STATIC,

  FINAL,

  TRANSIENT,

  VOLATILE,

  SYNCHRONIZED,

  NATIVE,

  STRICTFP
}
