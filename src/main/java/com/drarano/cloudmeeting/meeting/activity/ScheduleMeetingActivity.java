/*
 * Builds the screen for scheduling a new meeting or editing an existing one, chosen by whether the
 * intent carries a meeting_id extra. Setup first loads the account's capacity text and the PMI
 * defaults. Only after that request finishes, whether it succeeds or fails, does edit mode fetch
 * the meeting and fill the form, so the PMI values are already in place when the stored settings
 * are applied. Form state lives in the bound switches and in shared fields: calendar for the
 * start, mDuration in minutes, and two whitelists, one for PMI meetings and one for all others.
 * The header's right button validates the password and then creates or updates the meeting, after
 * which the join link is fetched and written into the phone calendar.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.d.e;
import com.a.a.d.g;
import com.a.a.f.b;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.event.ChangeHomeTabEvent;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.PmiInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.CalendarUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.EndTimeDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.LoginOutDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import us.zoom.androidlib.data.CalendarResult;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.androidlib.utils.ZmTimeZoneUtils;

/**
 * Desc 安排会议界面
 */
public class ScheduleMeetingActivity extends BaseActivity {

    @BindView(R.id.item_optionHostVideo)
    ItemView item_optionHostVideo;
    @BindView(R.id.item_optionAttendeeVideo)
    ItemView item_optionAttendeeVideo;
    @BindView(R.id.item_optionEnableJBH)
    ItemView item_optionEnableJBH;
    @BindView(R.id.item_password)
    ItemView itemPassword;
    @BindView(R.id.item_optionUsePMI)
    ItemView item_optionUsePMI;
    @BindView(R.id.item_sign_in)
    ItemView item_sign_in;
    @BindView(R.id.item_whitelist)
    ItemView item_whitelist;
    @BindView(R.id.et_meeting_pwd)
    EditText et_meeting_pwd;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.tv_whitelist_hint)
    TextView tv_whitelist_hint;
    @BindView(R.id.item_date)
    ItemView item_date;
    @BindView(R.id.item_start_time)
    ItemView item_start_time;
    @BindView(R.id.item_end_time)
    ItemView item_end_time;
    @BindView(R.id.et_topic)
    EditText et_topic;
    /**
     * Set to the device default zone each time showDateTime runs. Both the time zone label and the
     * timezone sent by createMeeting are derived from it.
     */
    private String mTimeZoneId;
    /**
     * Holds the chosen start date and time. It stays null until showDateTime runs, and submit, the
     * date picker and the time picker all return early while it is null; in edit mode that covers
     * the time before the meeting details arrive.
     */
    private Calendar calendar;

    /**
     * Meeting length in minutes. It is 60 unless one of these changes it: account type 3 past the
     * cutoff date lowers it to 40, the duration picker sets it, or an edited meeting supplies its
     * own.
     */
    private long mDuration = 60;

    @BindView(R.id.head_view)
    HeaderView head_view;
    private String meetingID;
    /**
     * True when a non-empty meeting_id extra was passed. It decides whether defaults are applied
     * or the meeting is fetched, and whether submit updates or creates.
     */
    private boolean isEditMode = false;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.rl_input_pwd)
    RelativeLayout rl_input_pwd;
    @BindView(R.id.tv_large_capacity)
    TextView tvLargeCapacity;
    @BindView(R.id.tv_sign_in_hint)
    TextView tvSignInHint;
    boolean passwordEnabled = false;//密码开关,是否能设置密码框
    //保存的参会成员
    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> whiteList = new ArrayList<>();
    @BindView(R.id.ll_whitelist_content)
    LinearLayout llWhitelistContent;
    /**
     * Picker columns rebuilt on every showDurationPicker call. Index i holds i hours (0 to 23) in
     * one list and i*10 minutes (0 to 50) in the other, so a selected index maps straight to its
     * value.
     */
    public ArrayList<Integer> hourOptions = new ArrayList<>();
    public ArrayList<Integer> minuteOptions = new ArrayList<>();
    /**
     * PMI defaults filled by loadPmiInfo. They are applied to the switches only when the PMI
     * switch is turned on or an edited meeting uses PMI, and they keep these initial values if the
     * PMI request fails.
     */
    private boolean defaultJoinBeforeHost = false;
    private boolean defaultAttendeeVideo = false;
    private boolean defaultHostVideo = false;
    private String pmiPassword = "";
    /**
     * Meeting number returned by getMeeting in edit mode. After an update it is used to find the
     * calendar event, instead of meetingID from the intent.
     */
    private String serverMeetingId;
    private boolean defaultSignIn = false;
    //存储的PMI白名单
    private ArrayList<GroupMemberListInfoBean.GroupMemberListItem> pmiWhiteList = new ArrayList<>();
    /**
     * Both permissions are requested together in initData when either is missing, because the
     * meeting is written into the phone calendar after scheduling.
     */
    public static final String[] CALENDAR_PERMISSIONS = new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    private String originalPassword = ""; // 存储会议原始密码，默认空
    private boolean pmiRequested = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_schedule_meeting;
    }

    /**
     * Wires the header buttons and the whitelist and password switches here, and the PMI and
     * sign-in switches through bindSwitchListeners. The password switch both shows the input row
     * and records its state in passwordEnabled, which submitMeeting checks for an empty password.
     */
    @Override
    protected void initViews2() {
        bindSwitchListeners();
        head_view.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                submitMeeting();
            }
        });
        MeetingUtils.showKeyboard(et_topic);
        item_whitelist.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                llWhitelistContent.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        //密码开不开
        itemPassword.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rl_input_pwd.setVisibility(View.VISIBLE);
                    // Scrolls to the end of the form once the password row has been made visible.
                    sv_root.fullScroll(View.FOCUS_DOWN);
                } else {
                    rl_input_pwd.setVisibility(View.GONE);
                }
                passwordEnabled = b;
            }
        });
    }

    /**
     * 校验密码后创建或更新会议
     */
    private void submitMeeting() {
        // Nothing is submitted until showDateTime has created the calendar. In edit mode that
        // happens only once the meeting details have loaded.
        if (calendar == null) {
            return;
        }
        String trim = et_meeting_pwd.getText().toString().trim();
        // An enabled but empty password stops here. A non-empty one is then checked for format
        // below whenever its row is visible.
        if (passwordEnabled) {
            //检查是空
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showToast("密码不能为空");
                return;
            }

        }
        // Both branches apply the same rule. A visible password row must pass
        // isValidMeetingPassword, otherwise a tip is shown and nothing is sent. With the row
        // hidden, the request goes straight out.
        if (isEditMode) {
            if (rl_input_pwd.getVisibility() == View.VISIBLE) {
                //检查格式
                if (!MeetingUtils.isValidMeetingPassword(trim)) {
                    ToastUtils.showToast(getResources().getString(R.string.meeting_password_tip));
                } else {
                    updateMeeting(meetingID);
                }
            } else {
                updateMeeting(meetingID);
            }

        } else {
            if (rl_input_pwd.getVisibility() == View.VISIBLE) {
                //检查格式
                if (!MeetingUtils.isValidMeetingPassword(trim)) {
                    ToastUtils.showToast(getResources().getString(R.string.meeting_password_tip));
                } else {
                    createMeeting();
                }
            } else {
                createMeeting();
            }
        }


    }

    /**
     * 绑定所有Switch开关的点击监听
     */
    private void bindSwitchListeners() {
        // Turning PMI on copies the saved PMI defaults into the form. Switches are only ever
        // turned on here, never off, so a default of false leaves whatever the user set. Turning
        // PMI off changes nothing.
        item_optionUsePMI.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //主持人视频
                    if (defaultHostVideo) {
                        item_optionHostVideo.setSwitchChecked(true);
                    }
                    //成员视频
                    if (defaultAttendeeVideo) {
                        item_optionAttendeeVideo.setSwitchChecked(true);
                    }
                    //主持人加入前
                    if (defaultJoinBeforeHost) {
                        item_optionEnableJBH.setSwitchChecked(true);
                    }
                    //会议签到
                    if (defaultSignIn) {
                        item_sign_in.setSwitchChecked(true);
                    }
                    //密码
                    if (!TextUtils.isEmpty(pmiPassword)) {
                        et_meeting_pwd.setText(pmiPassword);
                        itemPassword.setSwitchChecked(true);
                    }
                    et_meeting_pwd.setHint("请输入最高10位数密码");
                    //显示白名单
                    if (pmiWhiteList != null && pmiWhiteList.size() > 0) {
                        item_whitelist.setSwitchChecked(true);
                        tv_whitelist_hint.setText("已添加成员" + pmiWhiteList.size() + "个");
                        if (whiteList != null) {
                            whiteList.clear();
                            whiteList.addAll(pmiWhiteList);
                        }

                    }
                }
            }
        });

        // Shows the sign-in hint text only while sign-in is on.
        item_sign_in.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvSignInHint.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void initData() {

        // Calendar access is a runtime permission only from Android M on; below that it is granted
        // at install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionManager.getInstance().hasPermissions(this, CALENDAR_PERMISSIONS)) {
                requestPermission();
            }
        }

        meetingID = getIntent().getStringExtra("meeting_id");
        // An absent or empty meeting_id means a new meeting is being scheduled.
        isEditMode = !TextUtils.isEmpty(meetingID);
        initView();
    }

    /**
     * Starts both network loads before configuring the form. The account type decides which
     * options are visible: types 4, 0 and 1 show whitelist and sign-in, while 2 and 3 hide them.
     * Any other value, or a missing account, leaves the layout's visibility unchanged. For a new
     * meeting the defaults are applied right away; in edit mode the form waits for
     * fillFromMeeting.
     */
    private void initView() {
        loadLargeCapacity();
        // 先请求PMI信息，在回调中再获取会议详情
        loadPmiInfo();

        MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo = UserSession.getInstance().getAccountInfo();
        if (meetingAccountInfo != null) {
            switch (meetingAccountInfo.type) {
                case "4":
                case "0":
                case "1":
                    item_whitelist.setVisibility(View.VISIBLE);
                    item_sign_in.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    item_whitelist.setVisibility(View.GONE);
                    item_sign_in.setVisibility(View.GONE);
                    break;
                case "3":
                    // Type 3 accounts created after the cutoff date start with 40 minutes instead
                    // of 60. The duration picker and updateMeeting enforce the same 40-minute
                    // ceiling for them.
                    if (MeetingUtils.isAfterCutoffDate(meetingAccountInfo.createTime)) {
                        mDuration = 40;
                    }
                    item_whitelist.setVisibility(View.GONE);
                    item_sign_in.setVisibility(View.GONE);
                    break;
            }
        }

        String displayName = UserSession.getDisplayName(this);
        if (!isEditMode) {
            // The hint also serves as the topic: createMeeting and updateMeeting send the trimmed
            // hint when the field is left empty. The start shown below is one hour from now,
            // rounded down by showDateTime.
            et_topic.setHint(displayName + "的示例会议");
            //时间
            showDateTime(new Date(System.currentTimeMillis() + 3600 * 1000), mDuration);
            //主持人视频
            item_optionHostVideo.setSwitchChecked(true);
            //成员视频
            item_optionAttendeeVideo.setSwitchChecked(true);
            //主持人加入前
            item_optionEnableJBH.setSwitchChecked(false);
            //会议签到
            item_sign_in.setSwitchChecked(false);
            //会议白名单
            item_whitelist.setSwitchChecked(false);
            //密码
            itemPassword.setSwitchChecked(false);
        }


    }

    /**
     * Start time and date need the calendar, so taps are ignored before showDateTime has run. The
     * duration picker opens with the current mDuration preselected, and the whitelist row opens
     * the member screen.
     */
    @OnClick({R.id.item_start_time, R.id.item_end_time, R.id.item_date, R.id.ll_whitelist_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_start_time:
                if (calendar == null) {
                    break;
                }
                showTimePicker(this, item_start_time, calendar);
                break;
            case R.id.item_end_time:
                showDurationPicker(mDuration);
                break;
            case R.id.item_date:
                if (calendar == null) {
                    break;
                }
                showDatePicker(this, 4, item_date, calendar);

                break;
            case R.id.ll_whitelist_content:
                openWhiteList();
                break;
        }
    }

    /**
     * 跳转到白名单页面
     */
    private void openWhiteList() {
        // Hands WhiteListActivity the list that matches the PMI switch, under the same key that
        // onActivityResult reads back. Request code 1 identifies this result.
        Intent intent = new Intent(this, WhiteListActivity.class);
        intent.putExtra("WhiteListActivity_Phones", item_optionUsePMI.isSwitchChecked() ? pmiWhiteList : whiteList);
        startActivityForResult(intent, 1);
    }

    /**
     * 回调白名单页面
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        // Only request code 1 is handled; the certification screen started with code 2 gets no
        // handling here. The PMI switch state when the result arrives decides which list is
        // replaced. A non-empty selection replaces that list and shows its count, so three members
        // give a hint with 3. An empty or missing selection clears the list and shows the
        // add-members prompt. A null intent leaves everything as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> groupMemberSelectedList = (ArrayList<GroupMemberListInfoBean.GroupMemberListItem>) data.getSerializableExtra("WhiteListActivity_Phones");
                    if (groupMemberSelectedList != null && groupMemberSelectedList.size() > 0) {
                        if (item_optionUsePMI.isSwitchChecked()) {
                            pmiWhiteList.clear();
                        } else {
                            whiteList.clear();
                        }

                        for (GroupMemberListInfoBean.GroupMemberListItem info : groupMemberSelectedList) {
                            if (item_optionUsePMI.isSwitchChecked()) {
                                pmiWhiteList.add(info);
                            } else {
                                whiteList.add(info);
                            }
                        }
                        int size = item_optionUsePMI.isSwitchChecked() ? pmiWhiteList.size() : whiteList.size();
                        tv_whitelist_hint.setText("已添加成员" + size + "个");

                    } else {
                        if (item_optionUsePMI.isSwitchChecked()) {
                            pmiWhiteList.clear();
                        } else {
                            whiteList.clear();
                        }
                        tv_whitelist_hint.setText("请添加白名单成员");
                    }


                }
            }
        }
    }

    /**
     * Uses the session's cached capacity when it is present. Otherwise it asks the server for user
     * info and shows that response's large_capacity. A failed request leaves the text as laid out.
     */
    private void loadLargeCapacity() {
        String largeCapacity = UserSession.getInstance().getLargeCapacity();
        if (TextUtils.isEmpty(largeCapacity)) {
            MeetingApi.getInstance().getUserInfo(new ApiCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean response) {
                    if (response != null && response.data != null) {
                        tvLargeCapacity.setText(getString(R.string.large_capacity_2, response.data.large_capacity));
                    }

                }

                @Override
                public void onError(int errorCode, String msg, JSONObject jsonObject) {

                }
            });
        } else {
            tvLargeCapacity.setText(getString(R.string.large_capacity_2, largeCapacity));
        }

    }

    /**
     * 显示时间
     *
     * @param startDate     开始时间
     * @param durationInMin 会议时长
     */
    private void showDateTime(Date startDate, long durationInMin) {
        /** 默认使用手机系统的时区 */
        mTimeZoneId = TimeZone.getDefault().getID();
        // Each call resets the zone to the device default, in edit mode too, so the label always
        // shows the device zone.
        tvTimeZone.setText(ZmTimeZoneUtils.getFullName(mTimeZoneId));

        // A fresh calendar replaces any earlier one, so picker changes made before this call are
        // dropped.
        calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // New meetings round down to the hour. Called with now plus one hour, 14:37 becomes 15:37
        // and then 15:00. Edit mode keeps the stored minutes.
        if (!isEditMode) {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String date = dateFormat.format(calendar.getTime());
        item_date.setRightTitle(date);

        // Minutes below ten get a leading zero, so five past nine shows as 9:05 rather than 9:5.
        // Hours are not padded.
        if (calendar.get(Calendar.MINUTE) < 10) {
            item_start_time.setRightTitle(calendar.get(Calendar.HOUR_OF_DAY) + ":" + "0" + calendar.get(Calendar.MINUTE));

        } else {
            item_start_time.setRightTitle(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

        }
        item_end_time.setRightTitle(MeetingUtils.formatDuration(durationInMin));
    }

    /**
     * 获取开始时间
     */
    private Date getStartTime() {
        // getTime returns a new Date, so zeroing the seconds here leaves calendar unchanged.
        // Milliseconds are not cleared, but the yyyy-MM-dd HH:mm:ss format used by the callers
        // drops them.
        Date time = calendar.getTime();
        //清除秒数
        time.setSeconds(0);
        return time;
    }

    /**
     * 日期选择器
     */
    public void showDatePicker(Activity activity, int themeResId, ItemView tv, Calendar calendar) {
        // Opens on the calendar's current date. A chosen day is written into calendar, keeping its
        // hour and minute, and shown as year/month/day without padding. The month is converted
        // from zero-based, so month index 2 is shown as 3.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                //判断选择日期是否小于当前日期
                if (isBeforeToday(view)) {
                    ToastUtils.showToast("选择的日期必须大于当前日期");
                } else {
                    calendar.set(year, monthOfYear, dayOfMonth);
                    tv.setRightTitle(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                }

            }

            // Copies the current instant and then replaces only year, month and day, so the
            // current time of day is kept. Today therefore compares equal and is accepted, while
            // yesterday is earlier and is rejected.
            private boolean isBeforeToday(DatePicker view) {
                Calendar today = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTimeInMillis(today.getTimeInMillis());
                selectedDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                return selectedDate.before(today);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Compares against the full current instant, so any start earlier than this moment counts as
     * past.
     */
    private boolean isBeforeNow(Calendar selectedDate) {
        Calendar today = Calendar.getInstance();
        return selectedDate.before(today);
    }

    /**
     * 快速设置时长选择器
     */
    public void showDurationPicker(long duration) {
        // Rebuilds 24 hour entries and 6 ten-minute entries. The initial selection comes from the
        // duration: 90 minutes gives hour index 1 and minute index 30/10 = 3, while 65 minutes
        // gives 1 and 0, because remainders below ten are dropped.
        hourOptions.clear();
        for (int i = 0; i < 24; i++) {
            hourOptions.add(i);
        }
        minuteOptions.clear();
        for (int i = 0; i < 6; i++) {
            minuteOptions.add(new Integer(i * 10));
        }
        int hour = (int) (duration / 60);
        int minute = (int) ((duration % 60) / 10);
        //条件选择器
        b durationPickerView = new com.a.a.b.a(this, new e() {

            @Override
            public void a(int option1, int option2, int options3, View v) {

                // A choice of 0 hours and 0 minutes is refused. Otherwise the duration is
                // option1*60 + option2*10, so indexes 1 and 3 give 90 minutes. Type 3 accounts
                // past the cutoff date are limited to 40: indexes 0 and 4 pass, while 0 and 5 give
                // 50 and are refused, leaving mDuration unchanged.
                if ((option1 == 0) && (option2 == 0)) {
                    ToastUtils.showToast("不能设置为0小时0分钟");
                } else {
                    MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo = UserSession.getInstance().getAccountInfo();
                    if (meetingAccountInfo != null && meetingAccountInfo.type.equals("3")) {
                        if (MeetingUtils.isAfterCutoffDate(meetingAccountInfo.createTime) && (option1 * 60 + option2 * 10) > 40) {
                            ToastUtils.showErrorToast(getString(R.string.no_longer_than_40m));
                            return;
                        } else {
                            mDuration = option1 * 60 + option2 * 10;
                            item_end_time.setRightTitle(MeetingUtils.formatDuration(mDuration));
                        }
                    } else {
                        mDuration = option1 * 60 + option2 * 10;
                        item_end_time.setRightTitle(MeetingUtils.formatDuration(mDuration));
                    }
                }
            }
        }).aA("").q(20)
                .n(false)
                .f(hour, minute)
                .o(true).e("小时", "分钟", "").a(new com.a.a.d.d() {
                    @Override
                    public void c(int option1, int option2, int options3) {
                        String tx = "options1: " + option1 + "\noptions2: " + option2 + "\noptions3: " + options3;
                    }
                })
                .bH();

        // hourOptions and minuteOptions must already be filled at this call, which is why they are
        // rebuilt at the top of the method.
        durationPickerView.b(hourOptions, minuteOptions, null);
        durationPickerView.show();
    }

    /**
     * 时间选择器
     */
    public void showTimePicker(Activity activity, ItemView tv, Calendar calendar) {
        // Applies the picked hour and minute to calendar, keeping its date. If the result lands
        // before the current moment, the saved instant is restored and a toast is shown. For
        // example, with calendar on today at 15:00 and the clock at 14:37, picking 14:00 reverts
        // to 15:00, while picking 16:05 shows 16:05.
        com.a.a.b.b timePicker = new com.a.a.b.b(activity, new g() {

            @Override
            public void a(Date date, View v) {
                // now holds the previous start, not the current time; it is the value restored
                // when the pick is rejected.
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(calendar.getTimeInMillis());

                calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
                calendar.set(Calendar.MINUTE, date.getMinutes());
                if (isBeforeNow(calendar)) {
                    calendar.setTimeInMillis(now.getTimeInMillis());
                    ToastUtils.showToast("选择的时间必须大于当前时间");
                } else {
                    if (calendar.get(Calendar.MINUTE) < 10) {
                        tv.setRightTitle(date.getHours() + ":" + "0" + date.getMinutes());

                    } else {
                        tv.setRightTitle(date.getHours() + ":" + date.getMinutes());

                    }
                }

            }
        });

        boolean[] type = {false, false, false, true, true, false};
        timePicker.c(type).a(calendar).q(true).r(20).p(false);
        timePicker.bI().show();
    }

    /**
     * 获取短链，并将会议信息写入手机日历
     */
    private void fetchInviteAndSaveToCalendar(MeetingBean ob, final String meetingId, final boolean usePmi) {
        // Requests the join link for the given meeting number. On success the usePmi flag chooses
        // what happens next: true, which createMeeting passes, adds a new calendar event; false,
        // which updateMeeting passes, updates an existing one. A response without data writes
        // nothing, and an error only shows its message.
        MeetingApi.getInstance().getMeetingShortLinks(meetingId, new ApiCallback<InviteDetailsBean>() {
            @Override
            public void onSuccess(InviteDetailsBean response) {
                if (response != null && response.data != null) {
                    if (usePmi) {
                        addToCalendar(ob, meetingId, response.data.url);
                    } else {
                        updateInCalendar(ob, meetingId, response.data.url);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                ToastUtils.showErrorToast(msg);
            }
        });

    }

    /**
     * 保存新会议信息到日历里
     */
    private void addToCalendar(MeetingBean meet, String meetingId, String joinUrl) {
        // Builds the event from the meeting that was sent. The end is the start plus the duration
        // in milliseconds, so 90 minutes adds 90*60*1000 = 5,400,000 ms. The rule has no repeat,
        // and the event goes to the session's calendar account with the meeting number and join
        // link in its description.
        String title = "会议主题：" + meet.topic;
        long beginTime = MeetingUtils.parseDateToMillis(meet.start_time, "yyyy-MM-dd HH:mm:ss");
        long durationInMilliSecond = meet.duration * 60 * 1000;
        long endTime = beginTime + durationInMilliSecond;
        String description = "会议ID:" + meetingId + "\n点击开启或加入一场示例会议:\n" + joinUrl;
        String calendarAccount = UserSession.getCalendarAccount();
        String calendarEventRrule = CalendarUtils.buildCalendarRrule(new Date(beginTime), ZmMimeTypeUtils.EventRepeatType.NONE, new Date(0));
        CalendarUtils.addNewCalendarEvent(this, new CalendarResult(), calendarAccount, beginTime, endTime, title, description, "", calendarEventRrule);
    }

    /**
     * 更新会议信息到日历里
     */
    private void updateInCalendar(MeetingBean meet, String meetingId, String joinUrl) {
        String title = "会议主题：" + meet.topic;
        long beginTime = MeetingUtils.parseDateToMillis(meet.start_time, "yyyy-MM-dd HH:mm:ss");
        long durationInMilliSecond = meet.duration * 60 * 1000;
        long endTime = beginTime + durationInMilliSecond;
        String description = "会议ID:" + meetingId + "\n点击开启或加入一场示例会议:\n" + joinUrl;
        // Finds the existing event by meeting number and join link. The first match is updated,
        // and no match leaves the calendar untouched.
        long[] ids = CalendarUtils.queryEventIds(this, meetingId, joinUrl);
        long id = -1;
        if (ids != null && ids.length > 0) {
            id = ids[0];
        }
        // 查找到相同事件并更新
        String calendarEventRrule = CalendarUtils.buildCalendarRrule(new Date(beginTime), ZmMimeTypeUtils.EventRepeatType.NONE, new Date(0));
        if (id >= 0) {
            CalendarUtils.updateCalendarEvent(this, id, beginTime, endTime, title, description, "", calendarEventRrule);
        }
    }

    /**
     * 请求日历权限
     */
    private void requestPermission() {

        // Both callbacks are empty. In this class, the only feedback on denial is the toast in
        // onRequestPermissionsResult.
        PermissionManager.getInstance().requestPermissions(this, CALENDAR_PERMISSIONS, new PermissionCallback() {

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(String permission) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked. With both calendar permissions requested, a denial of
        // the second alone shows no toast.
        if (grantResults.length > 0) {
            boolean isDenied = grantResults[0] == PackageManager.PERMISSION_DENIED;
            if (isDenied) {
                ToastUtils.showToast("为正常使用，请允许相关权限");
            }
        }
    }

    /**
     * 创建会议
     */
    private void createMeeting() {
        // A user without a phone number who turns on a visible sign-in, or a visible and non-empty
        // whitelist, is sent to certification first, and nothing is created. Otherwise the meeting
        // is built from the form: the topic or its hint, the start time to the second, mDuration,
        // and the device zone's full name. The password is included only when its switch is on.
        // The whitelist is the one matching the PMI switch, or null when the whitelist switch is
        // off.
        if (needsPhoneCertification()) {
            new LoginOutDialog(this, "您还未认证，请先认证", "去认证", new LoginOutDialog.OnLoginOutListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(ScheduleMeetingActivity.this, PhoneCertificationActivity.class);
                    intent.putExtra("PhoneCertificationActivity_Type", 0);
                    intent.putExtra("Phone_Cert_Finish_Action", 0);
                    startActivityForResult(intent, 2);
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return;
        }

        String topic = et_topic.getText().toString().trim();
        if (TextUtils.isEmpty(topic)) {
            topic = et_topic.getHint().toString().trim();
        }

        final MeetingBean meet = new MeetingBean();

        meet.user_id = UserSession.getInstance().getUserID();
        meet.topic = topic;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = dateFormat.format(getStartTime());
        meet.start_time = dateTime;

        // Type 2 is sent for both create and update.
        meet.type = 2;
        meet.duration = (int) mDuration;
        meet.timezone = ZmTimeZoneUtils.getFullName(mTimeZoneId);
        boolean isPasswordChecked = itemPassword.isSwitchChecked();
        meet.password = isPasswordChecked ? et_meeting_pwd.getText().toString().trim() : "";

        // 设置其他参数
        meet.executor_id = UserSession.getInstance().getExecutorId();
        // 判断是否使用白名单
        if (item_optionUsePMI.isSwitchChecked()) {
            meet.whiteList = item_whitelist.isSwitchChecked() ? pmiWhiteList : null;
        } else {
            meet.whiteList = item_whitelist.isSwitchChecked() ? whiteList : null;
        }

        MeetingBean.SettingBean settings = new MeetingBean.SettingBean();
        settings.use_pmi = item_optionUsePMI.isSwitchChecked();
        settings.host_video = item_optionHostVideo.isSwitchChecked();
        settings.participant_video = item_optionAttendeeVideo.isSwitchChecked();
        settings.join_before_host = item_optionEnableJBH.isSwitchChecked();
        settings.sign_in = item_sign_in.isSwitchChecked();

        meet.settings = settings;

        // 发送创建会议请求
        MeetingApi.getInstance().arrangeMeeting(meet, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                ToastUtils.showToast("会议安排成功");
                // On success the data string is split on '#'. The second part is used as the
                // meeting number for the join link and the calendar event. An empty data string
                // skips the calendar step, while the home tab event and finish happen either way.
                String responseData = response.data;

                if (!TextUtils.isEmpty(responseData)) {
                    // 分割数据
                    String[] split = responseData.split("#");
                    String meetingPwd = split[0];
                    String meetingNumStr = split[1];

                    // 保存外链并写入日历
                    fetchInviteAndSaveToCalendar(meet, meetingNumStr, true);
                }

                // 发送事件通知首页更新
                EventBus.getDefault().post(new ChangeHomeTabEvent(1));
                finish();
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                // Error 100051 carries extra JSON fields for the end time dialog, and a null JSON
                // there shows nothing. Any other error just toasts its message.
                if (errorCode == 100051) {
                    // 处理会议限制错误
                    handleMeetingLimitError(errorCode, msg, jsonObject);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });


    }

    /**
     * 处理会议限制错误
     */
    private void handleMeetingLimitError(int errorCode, String msg, JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so the dialog receives empty values
        // rather than nulls.
        if (jsonObject != null) {
            String userID = UserSession.getInstance().getUserID();
            String userName = jsonObject.optString("user_name");
            String endTime = jsonObject.optString("end_time");
            String mobile = jsonObject.optString("mobile");
            String oldType = jsonObject.optString("oldType");
            String type = jsonObject.optString("Type");
            String displayRechargeButton = jsonObject.optString("DisplayRechargeButton");

            showEndTimeDialog(errorCode, userID, msg, new String[]{userName, endTime, mobile}, oldType, type, displayRechargeButton);
        }
    }

    /**
     * 显示结束时间对话框
     */
    private void showEndTimeDialog(int code, String uid, String message, String[] args,
                                   String oldType, String type, String displayRecharge) {
        // Looks up the account info for the current user id. Confirming opens RechargeActivity;
        // cancelling does nothing.
        MeetingAccountInfoBean.MeetingAccountInfo accountInfoByUserId = UserSession.getInstance().getAccountInfoByUserId(uid);
        new EndTimeDialog(this, code, accountInfoByUserId, message, args, oldType, type, displayRecharge, new EndTimeDialog.OnEndTimeListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(ScheduleMeetingActivity.this, RechargeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                // 用户取消操作
            }
        }).show();
    }

    /**
     * 检查是否需要手机认证
     */
    private boolean needsPhoneCertification() {
        // True only when the session has no phone and at least one visible feature is on: sign-in
        // switched on, or the whitelist switched on with a non-empty list. The PMI list counts
        // when PMI is on, and the ordinary list otherwise. A whitelist switched on with no members
        // does not require certification.
        return TextUtils.isEmpty(UserSession.getInstance().getPhone()) &&
                ((item_sign_in.isSwitchChecked() && item_sign_in.getVisibility() == View.VISIBLE) ||
                (item_whitelist.isSwitchChecked() && item_whitelist.getVisibility() == View.VISIBLE &&
                        (item_optionUsePMI.isSwitchChecked() ? (pmiWhiteList != null && pmiWhiteList.size() > 0) :
                                (whiteList != null && whiteList.size() > 0))));
    }

    /**
     * 填充会议数据
     */
    private void fillFromMeeting(MeetingInfoBean ob) {
        // 下面就是会议的信息开始初始化, 给控件赋值
        // 1. 时间初始化
        String startTime = ob.data.start_time;
        // Rebuilds calendar from the stored start time and duration. Edit mode skips the rounding,
        // so a start of 15:20 stays 15:20.
        long l = MeetingUtils.parseDateToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(l);
        mDuration = ob.data.duration;
        showDateTime(date, ob.data.duration);

        //2. 主题
        et_topic.setText(ob.data.topic);
        if (!TextUtils.isEmpty(ob.data.topic)) {
            // Places the cursor after the loaded topic.
            et_topic.setSelection(ob.data.topic.length());
        }
        //3. 视频设置
        item_optionHostVideo.setSwitchChecked(ob.data.settings.host_video);
        item_optionAttendeeVideo.setSwitchChecked(ob.data.settings.participant_video);
        item_optionEnableJBH.setSwitchChecked(ob.data.settings.join_before_host);
        //4. 密码
        et_meeting_pwd.setText(ob.data.password);
        //5. 个人会议号
        item_optionUsePMI.setSwitchChecked(ob.data.settings.use_pmi);
        //6. 签到
        item_sign_in.setSwitchChecked(ob.data.settings.sign_in);

        //Zone
        TimeZone zone = ZmTimeZoneUtils.getTimeZoneById(mTimeZoneId);
        // showDateTime has just reset mTimeZoneId to the device zone, so this applies that zone to
        // calendar.
        calendar.setTimeZone(zone);
        // Kept as loaded, before any edits in the form.
        originalPassword = ob.data.password; // 保存原始密码
        //不是开个人会议号，获取白名单
        if (!ob.data.settings.use_pmi && (ob.data != null && ob.data.whiteList != null)) {
            // The meeting's list replaces the field object itself, not just its contents.
            whiteList = ob.data.whiteList;
        }
        // For PMI meetings, the password switch follows the PMI password and the whitelist follows
        // pmiWhiteList. Otherwise both follow the meeting's own password and whiteList. PMI info
        // is loaded before this runs, so pmiPassword and pmiWhiteList hold the server values
        // unless that request failed.
        if (ob.data.settings.use_pmi) {
            itemPassword.setSwitchChecked(pmiPassword != null && !pmiPassword.isEmpty());
            //设置白名单
            if (pmiWhiteList != null && pmiWhiteList.size() > 0) {
                item_whitelist.setSwitchChecked(true);
                tv_whitelist_hint.setText("已添加成员" + pmiWhiteList.size() + "个");
            } else {
                item_whitelist.setSwitchChecked(false);
            }
        } else {
            itemPassword.setSwitchChecked(ob.data.password != null && !ob.data.password.isEmpty());

            //设置白名单
            if (whiteList != null && whiteList.size() > 0) {
                item_whitelist.setSwitchChecked(true);
                tv_whitelist_hint.setText("已添加成员" + whiteList.size() + "个");
            } else {
                item_whitelist.setSwitchChecked(false);
            }
        }

    }

    /**
     * 获取会议信息
     */
    private void fetchMeetingInfo(String meetingId) {
        // Called only from loadPmiInfo's callbacks. A response with data stores the server meeting
        // number and fills the form. An error toasts and leaves calendar null, which keeps submit
        // and the time pickers inactive.
        MeetingApi.getInstance().getMeeting(meetingId, new ApiCallback<MeetingInfoBean>() {
            @Override
            public void onSuccess(MeetingInfoBean response) {
                handleMeetingInfo(response);
            }

            public void handleMeetingInfo(MeetingInfoBean response) {
                if (response != null && response.data != null) {
                    // 保存会议号
                    serverMeetingId = response.data.meeting_id;
                    fillFromMeeting(response);
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 更新会议
     */
    private void updateMeeting(String meetingId) {
        // Uses the same certification check and fields as createMeeting, with two extra refusals:
        // type 3 accounts past the cutoff date may not exceed 40 minutes, and a start already in
        // the past is rejected. The timezone is read from the label text, which showDateTime set
        // to the same full name that createMeeting computes.
        if (needsPhoneCertification()) {
            new LoginOutDialog(this, "您还未认证，请先认证", "去认证", new LoginOutDialog.OnLoginOutListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(ScheduleMeetingActivity.this, PhoneCertificationActivity.class);
                    intent.putExtra("PhoneCertificationActivity_Type", 0);
                    intent.putExtra("Phone_Cert_Finish_Action", 0);
                    startActivityForResult(intent, 2);
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return;
        }
        String topic = et_topic.getText().toString().trim();
        if (TextUtils.isEmpty(topic)) {
            topic = et_topic.getHint().toString().trim();
        }
        final MeetingBean meet = new MeetingBean();
        meet.user_id = UserSession.getInstance().getUserID();
        meet.topic = topic;
        MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo = UserSession.getInstance().getAccountInfo();
        if (meetingAccountInfo != null && meetingAccountInfo.type.equals("3")) {
            if (MeetingUtils.isAfterCutoffDate(meetingAccountInfo.createTime)) {
                if (mDuration > 40) {
                    ToastUtils.showErrorToast(getString(R.string.no_longer_than_40m));
                    return;
                }
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = getStartTime();
        // A start of 15:00 is refused once the clock has passed 15:00, because only the seconds
        // were zeroed.
        if (startTime.before(new Date())) {
            ToastUtils.showToast("开始时间不能早于当前时间");
            return;
        }
        meet.start_time = dateFormat.format(startTime);

        meet.type = 2;
        meet.duration = (int) mDuration;
        meet.timezone = tvTimeZone.getText().toString();
        boolean isPasswordChecked = itemPassword.isSwitchChecked();
        meet.password = isPasswordChecked ? et_meeting_pwd.getText().toString().trim() : "";
        // 判断是否使用白名单
        if (item_optionUsePMI.isSwitchChecked()) {
            meet.whiteList = item_whitelist.isSwitchChecked() ? pmiWhiteList : null;
        } else {
            meet.whiteList = item_whitelist.isSwitchChecked() ? whiteList : null;
        }
        MeetingBean.SettingBean settings = new MeetingBean.SettingBean();
        settings.use_pmi = item_optionUsePMI.isSwitchChecked();
        settings.host_video = item_optionHostVideo.isSwitchChecked();
        settings.participant_video = item_optionAttendeeVideo.isSwitchChecked();
        settings.join_before_host = item_optionEnableJBH.isSwitchChecked();
        settings.sign_in = item_sign_in.isSwitchChecked();

        meet.settings = settings;

        MeetingApi.getInstance().updateMeeting(meetingId, meet, new ApiCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.showToast("会议编辑完成");
                // The calendar update uses serverMeetingId from the loaded meeting. finish is
                // called without waiting for the link request.
                fetchInviteAndSaveToCalendar(meet, serverMeetingId, false);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 获取PMI信息
     */
    private void loadPmiInfo() {
        // Fills the PMI defaults used by the PMI switch listener and by fillFromMeeting. Both
        // outcomes go on to fetch the meeting in edit mode, so an edit form still loads when the
        // PMI request fails, just without the server's PMI values.
        pmiRequested = true;
        MeetingApi.getInstance().getPmiSetting(new ApiCallback<PmiInfoBean>() {
            @Override
            public void onSuccess(PmiInfoBean response) {
                if (response != null && response.data != null) {
                    defaultJoinBeforeHost = Boolean.valueOf(response.data.join_before_host);
                    defaultHostVideo = Boolean.valueOf(response.data.host_video);
                    defaultAttendeeVideo = Boolean.valueOf(response.data.participants_video);
                    pmiPassword = response.data.pmi_password;
                    defaultSignIn = Boolean.valueOf(response.data.sign_in);
                    pmiWhiteList = response.data.whiteList;
                    // A missing list becomes an empty one, so later size checks and the whitelist
                    // screen always get a list.
                    if (pmiWhiteList == null) {
                        pmiWhiteList = new ArrayList<>();
                    }
                }
                if (isEditMode) {
                    fetchMeetingInfo(meetingID);
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                ToastUtils.showToast(msg);
                if (isEditMode) {
                    fetchMeetingInfo(meetingID);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

}
