/*
 * Enum with one constant, DEFAULT.
 */
package unnamed;

public enum BgStyle { DEFAULT }
