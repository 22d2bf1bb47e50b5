// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.data;

public class SessionEntry {
}
