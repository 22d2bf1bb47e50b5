/*
 * Holds one shared StartMeetingOptions for the process and hands out either that shared object or
 * a fresh copy of selected fields.
 */
package com.drarano.cloudmeeting.meeting.util;

import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.StartMeetingOptions;

public class MeetingConfig {
    private static StartMeetingOptions defaultOptions = new StartMeetingOptions();

    /**
     * getDefaultOptions, getInstance and getConfig return the same mutable instance, so a change
     * made through any of them is seen by every later caller and every later copy.
     */
    public static StartMeetingOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static StartMeetingOptions getInstance() {
        return defaultOptions;
    }

    public static StartMeetingOptions getConfig() {
        return defaultOptions;
    }

    /**
     * Use this when per-meeting changes must not leak into the shared defaults.
     */
    public static StartMeetingOptions getOptionsCopy() {
        StartMeetingOptions opt = new StartMeetingOptions();
        copyOptions(opt);
        return opt;
    }

    /**
     * Assigns the listed fields one by one onto opt and returns it; any field not named here keeps
     * the value a new instance has. It takes MeetingOptions, and the StartMeetingOptions passed in
     * is accepted as a subtype.
     */
    private static MeetingOptions copyOptions(MeetingOptions opt) {
        opt.no_driving_mode         = defaultOptions.no_driving_mode;
        opt.no_invite               = defaultOptions.no_invite;
        opt.no_meeting_end_message  = defaultOptions.no_meeting_end_message;
        opt.no_titlebar             = defaultOptions.no_titlebar;
        opt.no_bottom_toolbar       = defaultOptions.no_bottom_toolbar;
        opt.no_dial_in_via_phone    = defaultOptions.no_dial_in_via_phone;
        opt.no_dial_out_to_phone    = defaultOptions.no_dial_out_to_phone;
        opt.no_disconnect_audio     = defaultOptions.no_disconnect_audio;
        opt.no_share                = defaultOptions.no_share;
        opt.invite_options          = defaultOptions.invite_options;
        opt.no_video                = defaultOptions.no_video;
        opt.meeting_views_options   = defaultOptions.meeting_views_options;
        opt.no_meeting_error_message    = defaultOptions.no_meeting_error_message;
        opt.participant_id              = defaultOptions.participant_id;
        return opt;
    }

}
