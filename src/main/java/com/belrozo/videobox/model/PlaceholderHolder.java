/*
 * An empty final class whose instances hold no state and expose no behavior.
 */
package com.belrozo.videobox.model;

public final class PlaceholderHolder {
}
