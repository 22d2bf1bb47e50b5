// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

public interface IUIElement {
}
