package com.mivorio.dev84512.app161099;

/**
 * Marker interface.
 */
public interface Marker {
}
