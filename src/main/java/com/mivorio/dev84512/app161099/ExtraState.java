/*
 * An empty type that is passed to AbstractExtension.attachTo and carries no fields.
 */
package com.mivorio.dev84512.app161099;

public final class ExtraState {
}
