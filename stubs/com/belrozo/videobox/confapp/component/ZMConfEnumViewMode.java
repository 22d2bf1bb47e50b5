// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.component;

public enum ZMConfEnumViewMode { CONF_VIEW }
