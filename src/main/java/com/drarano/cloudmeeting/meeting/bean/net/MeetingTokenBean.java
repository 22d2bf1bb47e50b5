/*
 * Models a meeting response: the BaseBean fields plus one data object holding a meeting's
 * identifiers, URLs, credentials, schedule values and a long set of feature flags. DataBean does
 * no work of its own. Every field is public and also has a plain getter and setter, so reading or
 * writing either way touches the same state. Values are stored exactly as given: nothing here
 * validates them, parses them or keeps related fields consistent.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * Adds only the data payload; any other response fields come from BaseBean.
 */
public class MeetingTokenBean extends BaseBean implements Serializable {

    /**
     * Null until set, so callers must check it before reading DataBean fields or a
     * NullPointerException follows.
     */
    public DataBean data;

    /**
     * Returns the held DataBean itself, not a copy, so edits made through the result change this
     * bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing MeetingTokenBean. Its accessors are
     * sorted alphabetically by field rather than in field order. Boolean accessors use the is
     * prefix and the rest use get, which matches the JavaBeans naming rule, so a
     * bean-introspection tool sees properties such as audio_only with the underscore kept.
     */
    public static class DataBean {
        /**
         * A long, so ids beyond the int range fit. The value 0 is both the default and a possible
         * value, so an unset id cannot be told apart from an id of 0.
         */
        public long id;
        public String uuid;
        /**
         * Held as a String even though it names an id, so comparing it with numeric ids needs a
         * conversion by the caller.
         */
        public String host_id;
        public String topic;
        /**
         * join_url and start_url are separate strings with no link between them; setting one
         * leaves the other unchanged.
         */
        public String join_url;
        /**
         * start_time, created_at and timezone are kept verbatim as strings. Nothing here parses
         * them or applies the zone, so a caller that needs an instant must parse them itself.
         */
        public String start_time;
        public String start_url;
        public String created_at;
        public String timezone;
        /**
         * password, token and azk are plain strings returned unchanged by their getters, and each
         * stays null until set.
         */
        public String password;
        public String token;
        public String azk;
        /**
         * Kept as a raw string. Unlike User.isOptionAudioBoth, DataBean offers no helper, so
         * callers compare the text themselves and must handle null before calling methods on it.
         */
        public String option_audio;//Audio type
        /**
         * Kept as one string; any list it encodes is not split here.
         */
        public String option_alternative_hosts;
        /**
         * option_start_type is a String while type is an int, and the two are stored
         * independently.
         */
        public String option_start_type;
        /**
         * The option_ flags are primitive booleans, so a missing value reads as false and cannot
         * be told apart from an explicit false.
         */
        public boolean option_jbh;//Join Before Host
        public boolean option_in_meeting;
        public boolean option_participants_video;//whether to use video for participants
        public boolean option_cn_meeting;
        public boolean option_host_video;//start video for host
        public boolean option_use_pmi;//Whether to Use Personal Meeting ID
        /**
         * One string, not a list; any separator inside it is left for the caller to handle.
         */
        public String option_enforce_login_domains;//Enforce Login with Specified Domains
        /**
         * Set independently of enabled_join_meeting_enforce_login and
         * option_enforce_login_domains; no setter keeps them in step.
         */
        public boolean option_enforce_login;//Whether to enforce login to participate in meeting
        /**
         * Unlike the snake_case fields around it, this name is camelCase, so a decoder that maps
         * keys by field name expects that exact spelling.
         */
        public String virtualMeetingId;//虚拟会议ID

        /**
         * type, duration and status are ints that read 0 until set. This class fixes no unit for
         * duration and no range for any of them.
         */
        public int type;    //Meeting Type
        public int duration;  //Meeting scheduled duration
        public int status;//Meeting Status

        /**
         * From here on the flags are independent primitive booleans: setting one never changes
         * another, even where their names overlap.
         */
        public boolean audio_only;
        public boolean auto_recording;

        public boolean auto_savechat;
        public boolean disable_chat;
        public boolean disable_feedback;
        public boolean disable_host_unmute_self_muted_attendee;
        public boolean disable_local_recording;
        public boolean disable_peer_to_peer;
        public boolean disable_polling;
        public boolean disable_public_chat;
        public boolean disable_recording;
        public boolean disable_remote_control;

        /**
         * disable_screen_share and screen_share are separate fields, so both may be true at once;
         * nothing here resolves which one wins.
         */
        public boolean disable_screen_share;
        public boolean dual_camera_support;
        public boolean enable_automic_recording_cloud;
        public boolean enable_bo;
        public boolean enable_camera_control;

        public boolean enable_closed_caption;
        public boolean enable_cmr;
        public boolean enable_cohost;
        public boolean enable_e2e;
        /**
         * enable_enter_exit_chime and its _host_only partner are stored separately; the second is
         * not cleared when the first is false.
         */
        public boolean enable_enter_exit_chime;
        public boolean enable_enter_exit_chime_host_only;
        public boolean enable_file_transfer;
        public boolean enable_group_hd;
        public boolean enable_other_teleconf;
        /**
         * enable_pac, use_pac_1 and use_pac_2 are independent flags with no rule tying them
         * together in this class.
         */
        public boolean enable_pac;
        public boolean enable_pstn_password_protection;
        public boolean enable_silentmode;
        public boolean enable_support_session;
        public boolean enable_watermark;
        public boolean enable_webinar_practice;
        public boolean enabled_join_meeting_enforce_login;
        public boolean enabled_join_meeting_enforce_login_same_account;
        public boolean end_meeting_when_host_drop;

        /**
         * Stored and returned as a plain string, null until set.
         */
        public String h323_password;//H323/SIP room password
        /**
         * no_telephony and no_voip are separate from audio_only and from option_audio; this class
         * does not derive one from another.
         */
        public boolean no_telephony;
        public boolean no_voip;
        /**
         * Kept as a raw string alongside join_url and start_url; none of the URLs is built or
         * checked here.
         */
        public String scheme_url;
        public boolean screen_share;
        public boolean use_pac_1;
        public boolean use_pac_2;

        /**
         * Returns the field with no logic, as does every accessor below. Setters store their
         * argument unchecked, so a null string or any int is accepted.
         */
        public boolean isAudio_only() {
            return audio_only;
        }

        /**
         * Does not touch no_voip or no_telephony; a caller that turns audio_only on must set those
         * itself if they should agree.
         */
        public void setAudio_only(boolean audio_only) {
            this.audio_only = audio_only;
        }

        public boolean isAuto_recording() {
            return auto_recording;
        }

        public void setAuto_recording(boolean auto_recording) {
            this.auto_recording = auto_recording;
        }

        public boolean isAuto_savechat() {
            return auto_savechat;
        }

        public void setAuto_savechat(boolean auto_savechat) {
            this.auto_savechat = auto_savechat;
        }

        public String getAzk() {
            return azk;
        }

        public void setAzk(String azk) {
            this.azk = azk;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * disable_chat and disable_public_chat are read separately; a true here does not make
         * isDisable_public_chat return true.
         */
        public boolean isDisable_chat() {
            return disable_chat;
        }

        public void setDisable_chat(boolean disable_chat) {
            this.disable_chat = disable_chat;
        }

        public boolean isDisable_feedback() {
            return disable_feedback;
        }

        public void setDisable_feedback(boolean disable_feedback) {
            this.disable_feedback = disable_feedback;
        }

        public boolean isDisable_host_unmute_self_muted_attendee() {
            return disable_host_unmute_self_muted_attendee;
        }

        public void setDisable_host_unmute_self_muted_attendee(boolean disable_host_unmute_self_muted_attendee) {
            this.disable_host_unmute_self_muted_attendee = disable_host_unmute_self_muted_attendee;
        }

        public boolean isDisable_local_recording() {
            return disable_local_recording;
        }

        public void setDisable_local_recording(boolean disable_local_recording) {
            this.disable_local_recording = disable_local_recording;
        }

        public boolean isDisable_peer_to_peer() {
            return disable_peer_to_peer;
        }

        public void setDisable_peer_to_peer(boolean disable_peer_to_peer) {
            this.disable_peer_to_peer = disable_peer_to_peer;
        }

        public boolean isDisable_polling() {
            return disable_polling;
        }

        public void setDisable_polling(boolean disable_polling) {
            this.disable_polling = disable_polling;
        }

        public boolean isDisable_public_chat() {
            return disable_public_chat;
        }

        public void setDisable_public_chat(boolean disable_public_chat) {
            this.disable_public_chat = disable_public_chat;
        }

        public boolean isDisable_recording() {
            return disable_recording;
        }

        public void setDisable_recording(boolean disable_recording) {
            this.disable_recording = disable_recording;
        }

        public boolean isDisable_remote_control() {
            return disable_remote_control;
        }

        public void setDisable_remote_control(boolean disable_remote_control) {
            this.disable_remote_control = disable_remote_control;
        }

        /**
         * Reports only this field; screen_share is read by its own getter.
         */
        public boolean isDisable_screen_share() {
            return disable_screen_share;
        }

        public void setDisable_screen_share(boolean disable_screen_share) {
            this.disable_screen_share = disable_screen_share;
        }

        public boolean isDual_camera_support() {
            return dual_camera_support;
        }

        public void setDual_camera_support(boolean dual_camera_support) {
            this.dual_camera_support = dual_camera_support;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Accepts negative or zero values too; no check limits the scheduled duration.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isEnable_automic_recording_cloud() {
            return enable_automic_recording_cloud;
        }

        public void setEnable_automic_recording_cloud(boolean enable_automic_recording_cloud) {
            this.enable_automic_recording_cloud = enable_automic_recording_cloud;
        }

        public boolean isEnable_bo() {
            return enable_bo;
        }

        public void setEnable_bo(boolean enable_bo) {
            this.enable_bo = enable_bo;
        }

        public boolean isEnable_camera_control() {
            return enable_camera_control;
        }

        public void setEnable_camera_control(boolean enable_camera_control) {
            this.enable_camera_control = enable_camera_control;
        }

        public boolean isEnable_closed_caption() {
            return enable_closed_caption;
        }

        public void setEnable_closed_caption(boolean enable_closed_caption) {
            this.enable_closed_caption = enable_closed_caption;
        }

        public boolean isEnable_cmr() {
            return enable_cmr;
        }

        public void setEnable_cmr(boolean enable_cmr) {
            this.enable_cmr = enable_cmr;
        }

        public boolean isEnable_cohost() {
            return enable_cohost;
        }

        public void setEnable_cohost(boolean enable_cohost) {
            this.enable_cohost = enable_cohost;
        }

        public boolean isEnable_e2e() {
            return enable_e2e;
        }

        public void setEnable_e2e(boolean enable_e2e) {
            this.enable_e2e = enable_e2e;
        }

        public boolean isEnable_enter_exit_chime() {
            return enable_enter_exit_chime;
        }

        public void setEnable_enter_exit_chime(boolean enable_enter_exit_chime) {
            this.enable_enter_exit_chime = enable_enter_exit_chime;
        }

        public boolean isEnable_enter_exit_chime_host_only() {
            return enable_enter_exit_chime_host_only;
        }

        public void setEnable_enter_exit_chime_host_only(boolean enable_enter_exit_chime_host_only) {
            this.enable_enter_exit_chime_host_only = enable_enter_exit_chime_host_only;
        }

        public boolean isEnable_file_transfer() {
            return enable_file_transfer;
        }

        public void setEnable_file_transfer(boolean enable_file_transfer) {
            this.enable_file_transfer = enable_file_transfer;
        }

        public boolean isEnable_group_hd() {
            return enable_group_hd;
        }

        public void setEnable_group_hd(boolean enable_group_hd) {
            this.enable_group_hd = enable_group_hd;
        }

        public boolean isEnable_other_teleconf() {
            return enable_other_teleconf;
        }

        public void setEnable_other_teleconf(boolean enable_other_teleconf) {
            this.enable_other_teleconf = enable_other_teleconf;
        }

        public boolean isEnable_pac() {
            return enable_pac;
        }

        public void setEnable_pac(boolean enable_pac) {
            this.enable_pac = enable_pac;
        }

        public boolean isEnable_pstn_password_protection() {
            return enable_pstn_password_protection;
        }

        public void setEnable_pstn_password_protection(boolean enable_pstn_password_protection) {
            this.enable_pstn_password_protection = enable_pstn_password_protection;
        }

        public boolean isEnable_silentmode() {
            return enable_silentmode;
        }

        public void setEnable_silentmode(boolean enable_silentmode) {
            this.enable_silentmode = enable_silentmode;
        }

        public boolean isEnable_support_session() {
            return enable_support_session;
        }

        public void setEnable_support_session(boolean enable_support_session) {
            this.enable_support_session = enable_support_session;
        }

        public boolean isEnable_watermark() {
            return enable_watermark;
        }

        public void setEnable_watermark(boolean enable_watermark) {
            this.enable_watermark = enable_watermark;
        }

        public boolean isEnable_webinar_practice() {
            return enable_webinar_practice;
        }

        public void setEnable_webinar_practice(boolean enable_webinar_practice) {
            this.enable_webinar_practice = enable_webinar_practice;
        }

        /**
         * Independent of the _same_account variant below; the two may be true or false in any mix.
         */
        public boolean isEnabled_join_meeting_enforce_login() {
            return enabled_join_meeting_enforce_login;
        }

        public void setEnabled_join_meeting_enforce_login(boolean enabled_join_meeting_enforce_login) {
            this.enabled_join_meeting_enforce_login = enabled_join_meeting_enforce_login;
        }

        public boolean isEnabled_join_meeting_enforce_login_same_account() {
            return enabled_join_meeting_enforce_login_same_account;
        }

        public void setEnabled_join_meeting_enforce_login_same_account(boolean enabled_join_meeting_enforce_login_same_account) {
            this.enabled_join_meeting_enforce_login_same_account = enabled_join_meeting_enforce_login_same_account;
        }

        public boolean isEnd_meeting_when_host_drop() {
            return end_meeting_when_host_drop;
        }

        public void setEnd_meeting_when_host_drop(boolean end_meeting_when_host_drop) {
            this.end_meeting_when_host_drop = end_meeting_when_host_drop;
        }

        public String getH323_password() {
            return h323_password;
        }

        public void setH323_password(String h323_password) {
            this.h323_password = h323_password;
        }

        public String getHost_id() {
            return host_id;
        }

        public void setHost_id(String host_id) {
            this.host_id = host_id;
        }

        public long getId() {
            return id;
        }

        /**
         * Takes a long, matching the field, so no narrowing happens here.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getJoin_url() {
            return join_url;
        }

        public void setJoin_url(String join_url) {
            this.join_url = join_url;
        }

        public boolean isNo_telephony() {
            return no_telephony;
        }

        public void setNo_telephony(boolean no_telephony) {
            this.no_telephony = no_telephony;
        }

        public boolean isNo_voip() {
            return no_voip;
        }

        public void setNo_voip(boolean no_voip) {
            this.no_voip = no_voip;
        }

        public String getOption_alternative_hosts() {
            return option_alternative_hosts;
        }

        public void setOption_alternative_hosts(String option_alternative_hosts) {
            this.option_alternative_hosts = option_alternative_hosts;
        }

        /**
         * Returns the raw text, possibly null. Comparing it with equalsIgnoreCase on a literal, as
         * User does, avoids a NullPointerException.
         */
        public String getOption_audio() {
            return option_audio;
        }

        public void setOption_audio(String option_audio) {
            this.option_audio = option_audio;
        }

        public boolean isOption_cn_meeting() {
            return option_cn_meeting;
        }

        public void setOption_cn_meeting(boolean option_cn_meeting) {
            this.option_cn_meeting = option_cn_meeting;
        }

        /**
         * Reads only option_enforce_login; the enabled_join_meeting_enforce_login flags have their
         * own getters and may differ.
         */
        public boolean isOption_enforce_login() {
            return option_enforce_login;
        }

        public void setOption_enforce_login(boolean option_enforce_login) {
            this.option_enforce_login = option_enforce_login;
        }

        public String getOption_enforce_login_domains() {
            return option_enforce_login_domains;
        }

        public void setOption_enforce_login_domains(String option_enforce_login_domains) {
            this.option_enforce_login_domains = option_enforce_login_domains;
        }

        public boolean isOption_host_video() {
            return option_host_video;
        }

        public void setOption_host_video(boolean option_host_video) {
            this.option_host_video = option_host_video;
        }

        public boolean isOption_in_meeting() {
            return option_in_meeting;
        }

        public void setOption_in_meeting(boolean option_in_meeting) {
            this.option_in_meeting = option_in_meeting;
        }

        /**
         * Returns false until something sets the field, since it is a primitive boolean.
         */
        public boolean isOption_jbh() {
            return option_jbh;
        }

        public void setOption_jbh(boolean option_jbh) {
            this.option_jbh = option_jbh;
        }

        public boolean isOption_participants_video() {
            return option_participants_video;
        }

        public void setOption_participants_video(boolean option_participants_video) {
            this.option_participants_video = option_participants_video;
        }

        public String getOption_start_type() {
            return option_start_type;
        }

        public void setOption_start_type(String option_start_type) {
            this.option_start_type = option_start_type;
        }

        public boolean isOption_use_pmi() {
            return option_use_pmi;
        }

        public void setOption_use_pmi(boolean option_use_pmi) {
            this.option_use_pmi = option_use_pmi;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Stores the given string as is, with no trimming, hashing or length check.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getScheme_url() {
            return scheme_url;
        }

        public void setScheme_url(String scheme_url) {
            this.scheme_url = scheme_url;
        }

        /**
         * Reports only screen_share and does not consult disable_screen_share.
         */
        public boolean isScreen_share() {
            return screen_share;
        }

        public void setScreen_share(boolean screen_share) {
            this.screen_share = screen_share;
        }

        /**
         * Returns the stored text. Comparing two such values as strings orders them by characters,
         * not by time, unless the format happens to sort that way.
         */
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_url() {
            return start_url;
        }

        public void setStart_url(String start_url) {
            this.start_url = start_url;
        }

        /**
         * Returns the raw int. The class names no status values, so callers must know their
         * meaning.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the zone text unchanged; no TimeZone or ZoneId object is built from it.
         */
        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        /**
         * Returns the stored token string as is, with no expiry or format check.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Returns the raw int with no mapping to named meeting types.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isUse_pac_1() {
            return use_pac_1;
        }

        public void setUse_pac_1(boolean use_pac_1) {
            this.use_pac_1 = use_pac_1;
        }

        public boolean isUse_pac_2() {
            return use_pac_2;
        }

        public void setUse_pac_2(boolean use_pac_2) {
            this.use_pac_2 = use_pac_2;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getVirtualMeetingId() {
            return virtualMeetingId;
        }

        /**
         * Writes the camelCase field, which has no link to id or uuid; those are set separately.
         */
        public void setVirtualMeetingId(String virtualMeetingId) {
            this.virtualMeetingId = virtualMeetingId;
        }
    }
}
