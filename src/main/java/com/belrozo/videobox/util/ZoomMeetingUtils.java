/*
 * Static helpers that read the app core singleton's current user profile, meeting helper and
 * messenger to answer UI questions. The central path builds the upcoming-meeting list. Scheduled
 * meetings are converted and recurring ones are moved to their next occurrence. Events from a
 * synced calendar are then checked against the meetings already collected and merged in, and
 * everything is ordered by how far its start lies from now. Other helpers pick default audio
 * types, format join-failure messages, fill in invitation sender names, forward push notifications
 * after bringing the core up, and build the clickable privacy and terms text; no state is kept
 * between calls.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.FingerprintLoginManager;
import com.belrozo.videobox.IConfService;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.ABContactsCache;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.UrlActionInfo;
import com.belrozo.videobox.ptapp.ZoomProductHelper;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.FingerprintUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmCountryRegionUtils;
import us.zoom.androidlib.utils.ZmLanguageUtils;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.widget.ZMSpanny;
import us.zoom.videomeetings.R;

public final class ZoomMeetingUtils {
  private static final String TAG = "ZmPtUtils";
  
  // Returns the vendor to switch to, or 100 when no switch is needed.
  private static int getCnMeetingSwitchType(String str) {
    UrlActionInfo urlActionInfo = new UrlActionInfo();
    if (PTApp.getInstance().parseAppProtocol(urlActionInfo, str, false)) {
      if (urlActionInfo.isCnMeeting() && !urlActionInfo.isCurrHostCnMeeting())
        return 1; 
      if (!urlActionInfo.isCnMeeting() && urlActionInfo.isCurrHostCnMeeting())
        return 0; 
    } 
    // A URL that fails to parse also ends here, as does one whose meeting kind matches the current
    // host.
    return 100;
  }
  
  /**
   * Only targets 0 and 1 are acted on, and nothing changes while a call is active. A signed-in web
   * session is logged out first, with the second logout argument true only for target 0. The
   * product helper is then switched, and the switch-needed flag is set to true for target 0 and
   * false for target 1.
   */
  private static void switchVendor(int paramInt) {
    if (paramInt != 1 && paramInt != 0)
      return; 
    PTApp pTApp = PTApp.getInstance();
    boolean bool1 = false;
    if (paramInt == 1) {
      bool1 = true;
    } else {
      bool1 = false;
    } 
    boolean bool = pTApp.hasActiveCall();
    if (bool)
      return; 
    if (pTApp.isWebSignedOn())
      pTApp.logout(0, bool1 ^ true); 
    ZoomProductHelper zoomProductHelper = pTApp.getZoomProductHelper();
    if (zoomProductHelper == null)
      return; 
    ZMLog.i("ZmPtUtils", "vendor=" + paramInt, new Object[0]);
    zoomProductHelper.vendorSwitchTo(paramInt);
    pTApp.setmNeedSwitchVendor(bool1 ^ true);
  }
  
  /**
   * Resolves the audio type in priority order. PSTN disabled or VoIP-only forces 0. Otherwise the
   * telephony, both and third-party profile flags give 1, 2 and 3. Only when none of these is set
   * is the saved schedule preference read, defaulting to 2.
   */
  public static int getDefaultAudioType(@NonNull PTUserProfile paramPTUserProfile) {
    boolean bool = !paramPTUserProfile.isDisablePSTN();
    int i = 0;
    if (!bool || paramPTUserProfile.alwaysUseVoipOnlyAsDefaultAudio()) {
      i = 0;
    } else if (paramPTUserProfile.alwaysUseTelephonyAsDefaultAudio()) {
      i = 1;
    } else if (paramPTUserProfile.alwaysUseBothAsDefaultAudio()) {
      i = 2;
    } else if (paramPTUserProfile.alwaysUse3rdPartyAsDefaultAudio()) {
      i = 3;
    } else {
      i = PreferenceUtil.readIntValue("schedule_opt.audio_option", 2);
    } 
    // Type 3 needs the profile's own telephony; without it the choice falls back to 2 when PSTN is
    // allowed, else 0. For example, a saved preference of 3 with no self telephony and PSTN
    // enabled returns 2. Type 1 with PSTN disabled, which only the preference path can yield,
    // drops to 0.
    if (i == 3 && !paramPTUserProfile.hasSelfTelephony()) {
      if (!paramPTUserProfile.isDisablePSTN()) {
        i = 2;
      } else {
        i = 0;
      } 
    } else if (i == 1 && paramPTUserProfile.isDisablePSTN()) {
      i = 0;
    } 
    return i;
  }
  
  /**
   * Uses the same codes as the default type, and a locked audio type ignores the meeting's own
   * settings. A self-telephony meeting maps to 3 if the profile supports it, otherwise to 2 or 0
   * depending on PSTN. Otherwise telephony off or PSTN disabled gives 0, VoIP off gives 1, and
   * both enabled gives 2.
   */
  public static int getAudioTypeForMeetingItem(@NonNull PTUserProfile paramPTUserProfile, @NonNull ScheduledMeetingItem paramScheduledMeetingItem) {
    if (paramPTUserProfile.isLockAudioType())
      return getDefaultAudioType(paramPTUserProfile); 
    if (paramScheduledMeetingItem.isSelfTelephoneOn())
      return paramPTUserProfile.hasSelfTelephony() ? 3 : (paramPTUserProfile.isDisablePSTN() ? 0 : 2); 
    return (paramScheduledMeetingItem.isTelephonyOff() || paramPTUserProfile.isDisablePSTN()) ? 0 : (paramScheduledMeetingItem.isVoipOff() ? 1 : 2);
  }
  
  /**
   * Same mapping as for a scheduled item, read from the meeting proto's flags, but without the
   * locked-audio check.
   */
  public static int getAudioTypeForMeetingInfo(@NonNull PTUserProfile paramPTUserProfile, MeetingInfoProtos.MeetingInfoProto paramMeetingInfoProto) {
    if (paramMeetingInfoProto.getIsSelfTelephonyOn())
      return paramPTUserProfile.hasSelfTelephony() ? 3 : (paramPTUserProfile.isDisablePSTN() ? 0 : 2); 
    return (paramMeetingInfoProto.getTelephonyOff() || paramPTUserProfile.isDisablePSTN()) ? 0 : (paramMeetingInfoProto.getVoipOff() ? 1 : 2);
  }
  
  /**
   * True only on Android N or later, with fingerprint support on the device and the lock flag set
   * on the manager singleton; a missing manager counts as disabled.
   */
  private static boolean isFingerprintLockEnabled(@NonNull ZMActivity paramZMActivity) {
    if (!ZmOsUtils.isAtLeastN())
      return false; 
    FingerprintUtil fingerprintUtil = new FingerprintUtil(paramZMActivity);
    if (!fingerprintUtil.isSupportFingerprint())
      return false; 
    FingerprintLoginManager fingerprintLoginManager = FingerprintLoginManager.getInstance();
    return (fingerprintLoginManager != null && fingerprintLoginManager.isLockEnabled());
  }
  
  /**
   * Same checks as the lock variant, but reads the manager's authentication flag.
   */
  private static boolean isFingerprintAuthEnabled(@NonNull ZMActivity paramZMActivity) {
    if (!ZmOsUtils.isAtLeastN())
      return false; 
    FingerprintUtil fingerprintUtil = new FingerprintUtil(paramZMActivity);
    if (!fingerprintUtil.isSupportFingerprint())
      return false; 
    FingerprintLoginManager fingerprintLoginManager = FingerprintLoginManager.getInstance();
    return (fingerprintLoginManager != null && fingerprintLoginManager.isAuthEnabled());
  }
  
  /**
   * Requires a signed-in profile with calendar integration enabled and an account configured; this
   * gates merging calendar events into the upcoming list.
   */
  public static boolean isZoomCalendarSynced() {
    PTUserProfile pTUserProfile = PTApp.getInstance().getCurrentUserProfile();
    if (pTUserProfile == null)
      return false; 
    if (!pTUserProfile.isEnableZoomCalendar())
      return false; 
    if (!pTUserProfile.hasCalendarAccountConfigured())
      return false; 
    return true;
  }
  
  /**
   * False only when calendar integration is enabled but no account is configured; with no profile
   * at all it reports true, unlike the sync check above.
   */
  public static boolean isCalendarAccountOk() {
    PTUserProfile pTUserProfile = PTApp.getInstance().getCurrentUserProfile();
    return !(pTUserProfile == null || (pTUserProfile.isEnableZoomCalendar() && !pTUserProfile.hasCalendarAccountConfigured()));
  }
  
  /**
   * Turns one calendar event into a list item for the user whose e-mail is given, or returns null
   * to drop it. Events with no meeting number and no personal link become plain non-meeting
   * entries even without times, while meeting events missing a start or end time are dropped.
   */
  @Nullable
  private static ScheduledMeetingItem convertGoogCalendarEvent(@Nullable PTAppProtos.GoogCalendarEvent paramGoogCalendarEvent, String paramString) {
    if (paramGoogCalendarEvent == null)
      return null; 
    if (paramGoogCalendarEvent.getMeetNo() == 0L && ZmStringUtils.isEmptyOrNull(paramGoogCalendarEvent.getPersonalLink()))
      return ScheduledMeetingItem.fromGoogCalendarEventForNotZoomMeeting(paramGoogCalendarEvent); 
    if (ZmStringUtils.isEmptyOrNull(paramGoogCalendarEvent.getStartTime()) || ZmStringUtils.isEmptyOrNull(paramGoogCalendarEvent.getEndTime()))
      return null; 
    MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
    MeetingInfoProtos.MeetingInfoProto meetingInfoProto = null;
    if (meetingHelper != null)
      meetingInfoProto = meetingHelper.getMeetingItemByNumber(paramGoogCalendarEvent.getMeetNo()); 
    // Whether the event's creator is one of the meeting's alternative hosts is passed to the
    // resulting item as a flag.
    List<MeetingInfoProtos.AlterHost> list = null;
    boolean bool = false;
    if (meetingInfoProto != null)
      list = meetingInfoProto.getAlterHostList(); 
    if (meetingInfoProto != null && !ZmCollectionsUtils.isListEmpty(list)) {
      Iterator<MeetingInfoProtos.AlterHost> iterator = list.iterator();
      // Stop at the first alternative host whose e-mail matches the event creator.
      while (iterator.hasNext()) {
        MeetingInfoProtos.AlterHost alterHost = iterator.next();
        bool = ZmStringUtils.isSameStringForNotAllowNull(paramGoogCalendarEvent.getCreatorEmail(), alterHost.getEmail());
        if (bool)
          break; 
      } 
    } 
    boolean bool2 = ZmStringUtils.isSameStringForNotAllowNull(paramString, paramGoogCalendarEvent.getCreatorEmail());
    boolean bool1 = false;
    // An event for a known meeting not of type REPEAT, created or co-hosted by this user, is
    // dropped because that meeting already comes from the meeting list. Repeating meetings,
    // unknown meetings and other people's events are kept.
    if (meetingInfoProto != null && (bool2 || bool) && meetingInfoProto.getType() != MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT)
      bool1 = true; 
    return bool1 ^ true ? ScheduledMeetingItem.fromGoogCalendarEvent(paramGoogCalendarEvent, bool) : null;
  }
  
  /**
   * Converts each calendar event and filters it against the meetings already collected, which are
   * keyed by meeting number. Returns null for no events, no profile or an empty profile e-mail.
   */
  @Nullable
  public static List<ScheduledMeetingItem> getCalendarMeetings(@Nullable PTAppProtos.GoogCalendarEventList paramGoogCalendarEventList, @NonNull LongSparseArray<ScheduledMeetingItem> paramLongSparseArray) {
    if (paramGoogCalendarEventList == null || paramGoogCalendarEventList.getGoogCalendarEventCount() == 0)
      return null; 
    PTUserProfile pTUserProfile = PTApp.getInstance().getCurrentUserProfile();
    if (pTUserProfile == null)
      return null; 
    String str = pTUserProfile.getEmail();
    if (ZmStringUtils.isEmptyOrNull(str))
      return null; 
    ArrayList<ScheduledMeetingItem> arrayList = new ArrayList();
    int i = paramGoogCalendarEventList.getGoogCalendarEventCount();
    boolean bool = false;
    // With no collected meetings the lookup below always misses, so every converted event is kept
    // unchanged.
    if (paramLongSparseArray.size() == 0)
      bool = true; 
    for (int b = 0; b < i; b++) {
      ScheduledMeetingItem scheduledMeetingItem = convertGoogCalendarEvent(paramGoogCalendarEventList.getGoogCalendarEvent(b), str);
      if (scheduledMeetingItem != null) {
        ScheduledMeetingItem scheduledMeetingItem1 = paramLongSparseArray.get(scheduledMeetingItem.getMeetingNo());
        boolean bool1 = false;
        // A known meeting that is recurring with extend type 2 takes precedence. Instead of the
        // event, a copy of the known item is added, flagged as a recurrence copy and carrying the
        // event's start time. Any other event is kept only if its meeting number is not already
        // collected, so duplicates of listed meetings are skipped.
        if (scheduledMeetingItem1 != null && scheduledMeetingItem1.isRecurring() && scheduledMeetingItem1.getExtendMeetingType() == 2)
          bool1 = true; 
        if (bool || paramLongSparseArray.indexOfKey(scheduledMeetingItem.getMeetingNo()) < 0 || bool1)
          if (bool1) {
            ScheduledMeetingItem scheduledMeetingItem2 = ScheduledMeetingItem.fromMeetingItem(scheduledMeetingItem1);
            scheduledMeetingItem2.setmIsRecCopy(true);
            scheduledMeetingItem2.setmRecCopyStartTime(scheduledMeetingItem.getStartTime());
            arrayList.add(scheduledMeetingItem2);
          } else {
            arrayList.add(scheduledMeetingItem);
          }  
      } 
    } 
    return arrayList;
  }
  
  /**
   * Returns today's meetings that start within ten minutes before or after now, sorted by that
   * offset; returns null only when the meeting helper is unavailable.
   */
  @Nullable
  public static List<ScheduledMeetingItem> getUpcomingMeetings() {
    MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
    if (meetingHelper == null)
      return null; 
    int i = meetingHelper.getFilteredMeetingCount();
    long l = System.currentTimeMillis();
    // Every eligible meeting is indexed here by number, even one outside the time window, so
    // calendar events for it can be recognized later.
    LongSparseArray<ScheduledMeetingItem> longSparseArray = new LongSparseArray<>();
    // Keys are start time minus now in milliseconds, so iteration runs from the meeting that
    // started longest ago to the one starting latest; items with the same offset share one list.
    TreeMap<Long, List<ScheduledMeetingItem>> treeMap = new TreeMap<>();
    if (i > 0)
      for (int b = 0; b < i; b++) {
        MeetingInfoProtos.MeetingInfoProto meetingInfoProto = meetingHelper.getFilteredMeetingItemByIndex(b);
        if (meetingInfoProto != null) {
          ScheduledMeetingItem scheduledMeetingItem = ScheduledMeetingItem.fromMeetingInfo(meetingInfoProto);
          if (!scheduledMeetingItem.isDisablePMIMeeting() && scheduledMeetingItem.getExtendMeetingType() != 1) {
            longSparseArray.put(scheduledMeetingItem.getMeetingNo(), scheduledMeetingItem);
            ZMLog.i("ZmPtUtils", "topic=%s starttime=%s meetingId=%s", new Object[] { scheduledMeetingItem
                  .getTopic(), ZmTimeUtils.formatFullDate(VideoBoxApplication.getInstance(), scheduledMeetingItem.getStartTime()), String.valueOf(scheduledMeetingItem.getMeetingNo()) });
            // Non-recurring meetings always pass. Recurring ones need a repeat type other than 0
            // and either no end time or an end no more than ten minutes (600000 ms) in the past.
            if (!scheduledMeetingItem.isRecurring() || (scheduledMeetingItem.getRepeatType() != 0 && (scheduledMeetingItem.getRepeatEndTime() <= 0L || scheduledMeetingItem.getRepeatEndTime() - l >= -600000L))) {
              long l1 = scheduledMeetingItem.getStartTime();
              long l2 = l1;
              if (scheduledMeetingItem.isRecurring()) {
                l2 = getNextOccurrenceTime(l, scheduledMeetingItem);
                // When the next occurrence is today, the item is flagged as a recurrence copy
                // starting then, so it carries that occurrence's time rather than the original
                // start.
                if (ZmTimeUtils.isSameDate(l2, l)) {
                  scheduledMeetingItem.setmIsRecCopy(true);
                  scheduledMeetingItem.setmRecCopyStartTime(l2);
                } 
              } 
              if (ZmTimeUtils.isSameDate(l2, l)) {
                l1 = l2 - l;
                // Example: with now at 10:00, an occurrence at 09:55 gives key -300000 and one at
                // 10:08 gives 480000. Both are kept, with 09:55 first, while one at 10:11 (660000)
                // is dropped.
                if (Math.abs(l1) <= 600000L) {
                  List<ScheduledMeetingItem> list1 = treeMap.get(l1);
                  List<ScheduledMeetingItem> list2 = list1;
                  if (list1 == null) {
                    list2 = new ArrayList();
                    treeMap.put(l1, list2);
                  } 
                  list2.add(scheduledMeetingItem);
                } 
              } 
            } 
          } 
        } 
      }  
    if (isZoomCalendarSynced()) {
      List<ScheduledMeetingItem> list = getCalendarMeetings(meetingHelper.getCalendarEvents(), longSparseArray);
      if (!ZmCollectionsUtils.isListEmpty(list))
        for (ScheduledMeetingItem scheduledMeetingItem : list) {
          if (scheduledMeetingItem != null) {
            // Calendar items are placed by their real start time through the same same-date and
            // ten-minute test.
            long l2 = scheduledMeetingItem.getRealStartTime();
            if (ZmTimeUtils.isSameDate(l2, l)) {
              long l1 = l2 - l;
              if (Math.abs(l1) <= 600000L) {
                List list1 = (List)treeMap.get(Long.valueOf(l1));
                List<ScheduledMeetingItem> list2 = list1;
                if (list1 == null) {
                  list2 = new ArrayList();
                  treeMap.put(Long.valueOf(l1), list2);
                } 
                list2.add(scheduledMeetingItem);
              } 
            } 
          } 
        }  
    } 
    ArrayList<ScheduledMeetingItem> arrayList = new ArrayList();
    // Flattening the map in key order yields the offset-sorted result; an empty list is returned
    // when nothing qualifies.
    for (Map.Entry entry : treeMap.entrySet())
      arrayList.addAll((Collection<? extends ScheduledMeetingItem>)entry.getValue()); 
    return arrayList;
  }
  
  /**
   * Chat counts as available when a messenger exists and its chat option is anything other than 2.
   */
  public static boolean isChatAvailable() {
    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
    return (PTApp.getInstance().hasZoomMessenger() && zoomMessenger != null) ? (
      (zoomMessenger.imChatGetOption() != 2)) : false;
  }
  
  /**
   * False whenever the messenger is absent.
   */
  private static boolean hasIMChatOptionChanged() {
    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
    return (PTApp.getInstance().hasZoomMessenger() && zoomMessenger != null && zoomMessenger.isIMChatOptionChanged());
  }
  
  /**
   * Returns the start time itself if it is not before the reference time. Otherwise the day
   * difference from the time utility drives a step: type 1 adds whole days, and types 2 and 3
   * round up to a multiple of 7 or 14 days. Type 4 adds whole calendar months, and any other type
   * adds whole years.
   */
  public static long getNextOccurrenceTime(long paramLong, @NonNull ScheduledMeetingItem paramScheduledMeetingItem) {
    ZMLog.i("ZmPtUtils", "getRepeatEndTime=" + paramScheduledMeetingItem.getRepeatEndTime(), new Object[0]);
    long l1 = paramScheduledMeetingItem.getStartTime();
    if (l1 >= paramLong)
      return l1; 
    int i = paramScheduledMeetingItem.getRepeatType();
    if (i == 1)
      return ZmTimeUtils.dateDiff(paramLong, l1) * 86400000L + l1; 
    if (i == 2) {
      i = ZmTimeUtils.dateDiff(paramLong, l1);
      // Example: 10 days after a type 2 start, 10 % 7 is 3, so the result is the start plus (1 +
      // 1) × 7 = 14 days. At exactly 14 days it is also the start plus 14 days.
      return (i % 7 == 0) ? (i * 86400000L + l1) : (l1 + (i / 7 + 1) * 7L * 86400000L);
    } 
    if (i == 3) {
      i = ZmTimeUtils.dateDiff(paramLong, l1);
      return (i % 14 == 0) ? (i * 86400000L + l1) : (l1 + (i / 14 + 1) * 14L * 86400000L);
    } 
    if (i == 4) {
      i = ZmTimeUtils.monthsDiff(l1, paramLong);
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(l1);
      // Calendar.add keeps the start's time of day and clamps the day to the target month's
      // length, so the 31st moved into a 30-day month lands on the 30th.
      calendar.add(Calendar.MONTH, i);
      return calendar.getTimeInMillis();
    } 
    i = ZmTimeUtils.yearsDiff(l1, paramLong);
    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTimeInMillis(l1);
    calendar1.add(Calendar.YEAR, i);
    return calendar1.getTimeInMillis();
  }
  
  /**
   * Picks the call-in country from the saved selection. Without one, it builds an item from the
   * device's ISO country, its phone code and its display name. Returns null when there is no
   * profile, no ISO code or no call-in list.
   */
  @Nullable
  private static SelectCountryCodeFragment.CountryCodeItem getCallinCountryCode(@Nullable Context paramContext) {
    PTUserProfile pTUserProfile = PTApp.getInstance().getCurrentUserProfile();
    if (pTUserProfile == null)
      return null; 
    SelectCountryCodeFragment.CountryCodeItem countryCodeItem = SelectCountryCodeFragment.CountryCodeItem.readFromPreference("callme.select_country");
    if (countryCodeItem == null || ZmStringUtils.isEmptyOrNull(countryCodeItem.isoCountryCode)) {
      String str = ZmCountryRegionUtils.getIsoCountryCode(paramContext);
      if (str == null)
        return null; 
      String str2 = ZmCountryRegionUtils.isoCountryCode2PhoneCountryCode(str);
      // A Locale built with only a country lets getDisplayCountry give the name in the device's
      // default language.
      String str1 = (new Locale("", str.toLowerCase(Locale.US))).getDisplayCountry();
      countryCodeItem = new SelectCountryCodeFragment.CountryCodeItem(str2, str, str1);
    } 
    PTAppProtos.CountryCodelistProto countryCodelistProto = pTUserProfile.getCallinCountryCodes();
    if (countryCodelistProto == null)
      return null; 
    List<PTAppProtos.CountryCodePT> list = countryCodelistProto.getCallinCountryCodesList();
    if (ZmCollectionsUtils.isListEmpty(list))
      return null; 
    Iterator<PTAppProtos.CountryCodePT> iterator = list.iterator();
    boolean bool1 = false;
    while (iterator.hasNext()) {
      PTAppProtos.CountryCodePT countryCodePT = iterator.next();
      if (countryCodeItem.isoCountryCode.equalsIgnoreCase(countryCodePT.getId())) {
        bool1 = true;
        break;
      } 
    } 
    // Fall back to the first call-in country when the selected one is not offered.
    if (!bool1) {
      PTAppProtos.CountryCodePT countryCodePT = list.get(0);
      String str = countryCodePT.getCode();
      // The stored item holds the code without a leading plus, so "+44" becomes "44".
      if (str.startsWith("+"))
        str = str.substring(1); 
      countryCodeItem = new SelectCountryCodeFragment.CountryCodeItem(str, countryCodePT.getId(), countryCodePT.getName(), countryCodePT.getNumber(), countryCodePT.getDisplaynumber(), countryCodePT.getCalltype());
    } 
    return countryCodeItem;
  }
  
  /**
   * Joins by number when it is nonzero, passing an empty meeting ID; otherwise joins with number 0
   * and the given ID. The screen name is the profile's user name, or empty when there is no
   * profile.
   */
  public static void joinMeeting(@NonNull Context paramContext, long meetingNo, @Nullable String meetingId, @Nullable String password) {
    String screenName;
    PTUserProfile pTUserProfile = PTApp.getInstance().getCurrentUserProfile();
    if (pTUserProfile != null) {
      screenName = pTUserProfile.getUserName();
    } else {
      screenName = "";
    } 
    if (meetingNo != 0L) {
      ConfActivity.joinById(paramContext, meetingNo, screenName, "", password, false, false);
    } else {
      ConfActivity.joinById(paramContext, 0L, screenName, meetingId, password, false, false);
    } 
  }
  
  /**
   * Reports a call error for the meeting through the conference service interface. When no service
   * is available nothing is sent, and a RemoteException is only logged.
   */
  public static void reportCallError(long paramLong) {
    ZMLog.d("ZmPtUtils", "onCallError meetingNo=" + paramLong, new Object[0]);
    IConfService iConfService = VideoBoxApplication.getInstance().getConfService();
    if (iConfService == null)
      return; 
    try {
      iConfService.onCallError(1, paramLong);
    } catch (RemoteException remoteException) {
      ZMLog.e("ZmPtUtils", remoteException, "onCallError failure.", new Object[0]);
    } 
  }
  
  /**
   * Maps a join-failure code to a localized message, using the second argument as extra detail for
   * some codes; any unlisted code gives an empty string.
   */
  @NonNull
  public static String getConfFailMessage(@NonNull Resources paramResources, int paramInt1, int paramInt2) {
    String str;
    switch (paramInt1) {
      default:
        str = "";
        return str;
      case 67:
        str = paramResources.getString(R.string.zm_unable_to_join_meeting_msg_multiple_devices_155685);
        return str;
      case 28:
        str = paramResources.getString(R.string.zm_msg_conffail_join_webinar_withsameemail);
        return str;
      case 27:
        str = paramResources.getString(R.string.zm_msg_conffail_meeting_name_unvalid);
        return str;
      case 24:
        str = paramResources.getString(R.string.zm_msg_conffail_certificate_changed, new Object[] { WebDomainUtils.getWebDomain(), paramResources.getString(R.string.zm_firewall_support_url) });
        return str;
      case 23:
        str = paramResources.getString(R.string.zm_msg_conffail_webinar_register_enforce_login);
        return str;
      case 22:
        str = paramResources.getString(R.string.zm_msg_conffail_webinar_register_denied);
        return str;
      case 21:
        str = paramResources.getString(R.string.zm_msg_conffail_webinar_register_with_panelist_email);
        return str;
      case 20:
        str = paramResources.getString(R.string.zm_msg_conffail_webinar_register_with_host_email);
        return str;
      case 19:
        str = paramResources.getString(R.string.zm_msg_conffail_webinar_register_full);
        return str;
      case 5003:
      case 5004:
      case 10107000:
      case 100006000:
      case 1006007000:
        // These connection codes show the code itself in the message.
        str = paramResources.getString(R.string.zm_msg_unable_to_connect_50129, new Object[] { Integer.valueOf(paramInt1) });
        return str;
      case 3105:
        str = paramResources.getString(R.string.zm_alert_pmi_disabled_153610);
        return str;
      case 61:
        str = paramResources.getString(R.string.zm_msg_conffail_cannot_rejoin_by_removed_44379);
        return str;
      case 14:
        str = paramResources.getString(R.string.zm_msg_conffail_single_meeting_restricted_jbh_confirm);
        return str;
      case 13:
        str = paramResources.getString(R.string.zm_msg_conffail_single_meeting_restricted_confirm);
        return str;
      case 12:
        str = paramResources.getString(R.string.zm_msg_conffail_locked_confirm);
        return str;
      case 11:
        str = paramResources.getString(R.string.zm_msg_conffail_no_mmr_confirm);
        return str;
      case 10:
        str = paramResources.getString(R.string.zm_msg_conffail_needupdate_confirm);
        return str;
      case 9:
        // For code 9, a positive second argument is shown as a count; otherwise the generic
        // unknown-error text with the code is used.
        if (paramInt2 > 0) {
          str = paramResources.getString(R.string.zm_msg_conffail_userfull_confirm, new Object[] { Integer.valueOf(paramInt2) });
          return str;
        } 
        str = paramResources.getString(R.string.zm_msg_conffail_unknownerror_confirm, new Object[] { Integer.valueOf(paramInt1) });
        return str;
      case 8:
        str = paramResources.getString(R.string.zm_msg_conffail_callnotthere_confirm_167974);
        return str;
      case 6:
        str = paramResources.getString(R.string.zm_msg_conffail_callover_confirm);
        return str;
      case 3:
        str = paramResources.getString(R.string.zm_msg_conffail_retry_confirm);
        return str;
      // Code 1 breaks out to the network-error message below, which shows the second argument
      // rather than the code.
      case 1:
        break;
    } 
    str = paramResources.getString(R.string.zm_msg_conffail_neterror_confirm, new Object[] { Integer.valueOf(paramInt2) });
    return str;
  }
  
  /**
   * Returns the invitation unchanged when it already has a sender screen name. Otherwise the
   * sender ID is looked up as a JID if it contains '@' after the first character, or else as a
   * phone number. A name is resolved only when a buddy is found, falling back to the address-book
   * contact for the caller number or to the raw number. The proto is immutable, so a rebuilt copy
   * carrying the name is returned.
   */
  private static PTAppProtos.InvitationItem fillSenderName(PTAppProtos.InvitationItem paramInvitationItem) {
    if (!ZmStringUtils.isEmptyOrNull(paramInvitationItem.getFromUserScreenName()))
      return paramInvitationItem; 
    String str1 = paramInvitationItem.getSenderJID();
    String str2 = paramInvitationItem.getCallerPhoneNumber();
    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomBuddy zoomBuddy;
      if (str1.indexOf('@') > 0) {
        zoomBuddy = zoomMessenger.getBuddyWithJID(str1);
      } else {
        zoomBuddy = zoomMessenger.getBuddyWithPhoneNumber(str1);
      } 
      if (zoomBuddy != null) {
        str1 = BuddyNameUtil.getBuddyDisplayName(zoomBuddy, null);
        if (ZmStringUtils.isEmptyOrNull(str1) && !ZmStringUtils.isEmptyOrNull(str2)) {
          ABContactsCache.Contact contact = ABContactsCache.getInstance().getFirstContactByPhoneNumber(str2);
          if (contact != null) {
            str1 = contact.displayName;
          } else {
            str1 = str2;
          } 
        } 
        if (!ZmStringUtils.isEmptyOrNull(str1)) {
          PTAppProtos.InvitationItem.Builder builder = PTAppProtos.InvitationItem.newBuilder(paramInvitationItem);
          builder.setFromUserScreenName(str1);
          return builder.build();
        } 
      } 
    } 
    return paramInvitationItem;
  }
  
  /**
   * Brings the core up before delivering a notification. If the main board is missing or not
   * initialized, the application is initialized when absent, the main board is started and
   * automatic sign-in is requested. The receiver takes the second parameter first.
   */
  public static void forwardNotification(String paramString1, String paramString2) {
    Mainboard mainboard = Mainboard.getMainboard();
    if (mainboard == null || !mainboard.isInitialized()) {
      if (VideoBoxApplication.getInstance() == null)
        VideoBoxApplication.initialize(VideoBoxApplication.getGlobalContext(), false, 0); 
      VideoBoxApplication.getInstance().initPTMainboard();
      PTApp.getInstance().autoSignin();
    } 
    PTApp.getInstance().nos_NotificationReceived(paramString2, paramString1);
  }
  
  /**
   * Shows a network-disconnected dialog and returns false when no data network is present, so
   * callers can stop on false.
   */
  public static boolean ensureDataNetwork(@NonNull Fragment paramFragment) {
    if (!ZmNetworkUtils.hasDataNetwork(VideoBoxApplication.getInstance())) {
      MessageDialogFragment.newInstance(R.string.zm_alert_network_disconnected)
        .show(paramFragment.getFragmentManager(), MessageDialogFragment.class.getName());
      return false;
    } 
    return true;
  }
  
  /**
   * Formats one string containing both titles and styles each title bold, blue and clickable.
   * Tapping a title opens the matching web page only when its URL is non-empty.
   */
  public static void setPrivacyText(@NonNull ZMActivity paramZMActivity, @NonNull TextView paramTextView) {
    String privacyTitle = paramZMActivity.getString(R.string.zm_title_privacy_policy);
    String termsTitle = paramZMActivity.getString(R.string.zm_msg_terms_service_137212);
    ZMSpanny zMSpanny = new ZMSpanny(paramZMActivity.getString(R.string.zm_lbl_cn_login_privacy_137212, new Object[] { privacyTitle, termsTitle }));
    zMSpanny.setSpans(privacyTitle, new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(paramZMActivity.getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB)), new ClickableSpan() {
            @Override
            public final void onClick(@NonNull View param1View) {
              String url = WebDomainUtils.getPrivacyUrl();
              if (!ZmStringUtils.isEmptyOrNull(url))
                WebPageLauncher.showWebPage(paramZMActivity, url, privacyTitle); 
            }
          });
    zMSpanny.setSpans(termsTitle, new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(paramZMActivity.getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB)), new ClickableSpan() {
            @Override
            public final void onClick(@NonNull View param1View) {
              // The terms URL type depends on whether the UI language is Chinese.
              int i = ZmLanguageUtils.isChineseLanguage() ? 22 : 23;
              String url = PTApp.getInstance().getURLByType(i);
              if (!ZmStringUtils.isEmptyOrNull(url))
                WebPageLauncher.showWebPage(paramZMActivity, url, termsTitle); 
            }
          });
    paramTextView.setText(zMSpanny);
    // Without LinkMovementMethod, the ClickableSpans would not receive taps.
    paramTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  /**
   * True for types 1, 4 and 5.
   */
  public static boolean isSupportedType(int paramInt) {
    return paramInt == 1 || paramInt == 5 || paramInt == 1 || paramInt == 4;
  }
}
