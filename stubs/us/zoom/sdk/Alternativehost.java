// Stand-in for the meeting SDK: a user the signed-in account may schedule for.
package us.zoom.sdk;

public interface Alternativehost {
    String getEmail();

    String getFirstName();

    String getLastName();
}
