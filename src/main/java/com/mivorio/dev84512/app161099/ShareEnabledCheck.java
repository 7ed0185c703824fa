/*
 * Callback that reports whether sharing is currently enabled; ShareVisibilityAdapter consults it.
 */
package com.mivorio.dev84512.app161099;

public interface ShareEnabledCheck {
    public abstract boolean isEnabled();
}
