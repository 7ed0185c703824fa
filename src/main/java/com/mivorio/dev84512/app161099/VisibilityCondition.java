/*
 * Declares a single yes-or-no test, with no arguments, that implementations answer.
 */
package com.mivorio.dev84512.app161099;

public interface VisibilityCondition {
    boolean isSatisfied();
}
