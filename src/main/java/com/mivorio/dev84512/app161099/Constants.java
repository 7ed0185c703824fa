/*
 * An empty final class that declares no fields or methods.
 */
package com.mivorio.dev84512.app161099;

public final class Constants {
}
