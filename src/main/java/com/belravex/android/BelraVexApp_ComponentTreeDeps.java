package com.belravex.android;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class BelraVexApp_ComponentTreeDeps {
}
