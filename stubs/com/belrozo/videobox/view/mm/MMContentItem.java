// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view.mm;

public class MMContentItem {
}
