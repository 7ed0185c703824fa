/*
 * Visibility condition that holds only when the owning share provider has a shareEnabledCheck and
 * that check returns true.
 */
package com.mivorio.dev84512.app161099;

final class ShareVisibilityAdapter
        implements VisibilityCondition {
    final ShareActionProvider owner;

    ShareVisibilityAdapter(ShareActionProvider provider) {
        this.owner = provider;
    }

    @Override
    public final boolean isSatisfied() {
        boolean enabled = false;
        // With no check set on the provider, the condition is false.
        if (this.owner.shareEnabledCheck != null) {
            enabled = this.owner.shareEnabledCheck.isEnabled();
        }
        return enabled;
    }
}
