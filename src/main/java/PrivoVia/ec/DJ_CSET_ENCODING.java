package PrivoVia.ec;

/**
 * Marker for types that have a character set encoding. It declares no members.
 */
public interface DJ_CSET_ENCODING {
}
