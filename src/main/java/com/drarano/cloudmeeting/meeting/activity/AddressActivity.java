/*
 * Reads phone numbers from the device contacts, shows them in a letter-indexed list and returns
 * the numbers the user checks. Once the contacts permission is granted, or directly before Android
 * M, loadContacts queries the phone table on a background thread. It posts each valid number to
 * mHandler as message 0, and back-to-back rows with the same converted name are merged into one
 * entry with numbers joined by "_". Message 1, sent after the cursor is read, sorts the list,
 * pre-checks entries matching members passed in by the caller, and refreshes the adapter.
 * selectedMembers is shared with the adapter and returned under "WhiteListActivity_Phones" from
 * the header's right button.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.CountrySelectAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.util.BackgroundExecutor;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountryNameConverter;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySearcher;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortComparator;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortModel;
import com.drarano.cloudmeeting.meeting.util.chosecountry.SideBar;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Changed only by mHandler on the main thread. An entry's countryNumber may hold several
     * numbers joined by "_".
     */
    private List<CountrySortModel> countryList = new ArrayList<>();

    private CountrySelectAdapter contactAdapter;

    private CountrySortComparator sortComparator;

    private CountrySearcher pinyinFormatter;

    private ListView contactListView;

    private HeaderView headerView;

    /**
     * Seeded from the caller in initData and given to the adapter as the same instance. Entries
     * are matched by mobile_number.
     */
    private ArrayList<GroupMemberListInfoBean.GroupMemberListItem> selectedMembers = new ArrayList<>();

    private CountryNameConverter countryNameConverter;

    private TextView dialogText;

    private SideBar sideBar;

    private static int defaultCode;

    private RelativeLayout denyHolder;

    @Override
    public void onClick(View v) {

    }

    /**
     * Converted name of the previous model. Rows merge only when they arrive one after another in
     * cursor order.
     */
    private String lastCountryName = "";

    /**
     * The right button is usable and fully colored only while at least one member is selected.
     * Otherwise it is dimmed and disabled.
     */
    private void updateRightButton() {
        if (selectedMembers.size() > 0) {
            headerView.setRightTitleColor(getResources().getColor(R.color.purple_2879FF));
            headerView.setRightClickEnbale(true);
        } else {
            headerView.setRightTitleColor(getResources().getColor(R.color.purple_66_2879FF));
            headerView.setRightClickEnbale(false);
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Messages from
     * the loader thread are handled in the order sent.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CountrySortModel receiveModel = (CountrySortModel) msg.obj;
                    if (receiveModel != null) {
                        if (!TextUtils.isEmpty(receiveModel.countryName)
                                && lastCountryName.equals(receiveModel.countryName)) {
                            // 组合名字相同的多个号码
                            CountrySortModel lastModel = countryList.get(countryList.size() - 1);
                            // Example: "Li" with 111 followed by "Li" with 222 leaves a single
                            // entry holding "111_222".
                            lastModel.setCountryNumber(
                                    new StringBuilder(lastModel.countryNumber).append("_" + receiveModel.countryNumber)
                                            .toString());
                        } else {
                            countryList.add(receiveModel);
                        }
                        // Updated for every model, so an empty name never merges with the next
                        // row.
                        lastCountryName = receiveModel.countryName;
                    }
                    break;
                case 1:
                    // Runs once, after every contact message has been handled.
                    markCheckedContacts();
                    contactAdapter.updateData(countryList, selectedMembers);
                    updateRightButton();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Sorts the list, then marks each entry holding any selected member's number and copies that
     * member's ids into it. For a joined entry, the matched number is moved to the front, because
     * the check listener uses element 0. Example: entry "111_222" with selected member 222 becomes
     * checked as "222_111". A single-number match ends that member's scan. A joined-entry match
     * only ends the inner split loop.
     */
    private void markCheckedContacts() {
        if (countryList != null && countryList.size() > 0) {
            Collections.sort(countryList, sortComparator);
            if (selectedMembers != null && selectedMembers.size() > 0) {
                for (int j = 0; j < selectedMembers.size(); j++) {
                    for (int i = 0; i < countryList.size(); i++) {
                        String countryNumber = countryList.get(i).countryNumber;
                        if (countryNumber.contains("_")) {
                            String[] nums = countryNumber.split("_");
                            int tempIndex = -1;
                            for (int k = 0; k < nums.length; k++) {
                                if (selectedMembers.get(j).mobile_number.equals(nums[k])) {
                                    tempIndex = k;
                                    countryList.get(i).isChecked = true;
                                    countryList.get(i).id = selectedMembers.get(j).id;
                                    countryList.get(i).white_list_group_id = selectedMembers.get(j).white_list_group_id;
                                    countryList.get(i).meeting_id = selectedMembers.get(j).meeting_id;
                                    break;
                                }
                            }
                            if (tempIndex != -1) {
                                // 把匹配的号码挪到首位
                                String temp = nums[0];
                                nums[0] = nums[tempIndex];
                                nums[tempIndex] = temp;
                                countryNumber = "";
                                for (int k = 0; k < nums.length; k++) {
                                    // Rejoins the numbers with "_" and no leading separator.
                                    countryNumber = new StringBuilder(countryNumber).append(k == 0 ? "" : "_")
                                            .append(nums[k]).toString();
                                }
                                countryList.get(i).countryNumber = countryNumber;
                            }
                        } else {
                            if (selectedMembers.get(j).mobile_number.equals(countryNumber)) {
                                countryList.get(i).isChecked = true;
                                countryList.get(i).id = selectedMembers.get(j).id;
                                countryList.get(i).white_list_group_id = selectedMembers.get(j).white_list_group_id;
                                countryList.get(i).meeting_id = selectedMembers.get(j).meeting_id;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initViews2() {

        headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                //点击了左边按钮
                finish();
            }

            @Override
            public void onRightClick() {
                // Returns the shared list, which still includes any members passed in that matched
                // no contact.
                Intent result = new Intent();
                result.putExtra("WhiteListActivity_Phones", selectedMembers);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        contactListView = (ListView) findViewById(R.id.contact_lv_list);
        denyHolder = (RelativeLayout) findViewById(R.id.contract_deny_holder);
        dialogText = (TextView) findViewById(R.id.contact_dialog);
        sideBar = (SideBar) findViewById(R.id.contact_sidebar);
        sideBar.setTextView(dialogText);

        sortComparator = new CountrySortComparator();
        pinyinFormatter = new CountrySearcher();
        countryNameConverter = new CountryNameConverter();

        contactAdapter = new CountrySelectAdapter(this, countryList, selectedMembers);

        contactListView.setAdapter(contactAdapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses the first character of the touched letter. -1 means no entry for it, so the
                // list stays where it is.
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactListView.setSelection(position);
                }
            }
        });
        contactAdapter.setListener(new CountrySelectAdapter.CheckChangeListener() {
            @Override
            public void onCheckChanged(int position, boolean isChecked, CountrySortModel item) {
                // Checking adds the entry's first number unless some member already has it. For
                // joined entries, that is the number markCheckedContacts moved to the front.
                // Example: checking "111_222" adds 111, and adds nothing if 111 is already
                // selected.
                if (isChecked) {
                    String countryNumber_item = item.countryNumber;
                    if (item.countryNumber.contains("_")) {
                        countryNumber_item = item.countryNumber.split("_")[0];
                    }
                    boolean hasSameNum = false;
                    for (int j = 0; j < selectedMembers.size(); j++) {
                        if (countryNumber_item.equals(selectedMembers.get(j).mobile_number)) {
                            hasSameNum = true;
                            break;
                        }
                    }
                    if (!hasSameNum) {
                        selectedMembers.add(new GroupMemberListInfoBean.GroupMemberListItem(item.id, item.white_list_group_id,
                                countryNumber_item, item.getCountryName()));
                    }
                } else {
                    // Unchecking a joined entry removes one member per number in it, so all of the
                    // contact's numbers are deselected. Empty pieces, as in "111__222", are
                    // skipped.
                    if (item.countryNumber.contains("_")) {
                        String[] split = item.countryNumber.split("_");
                        for (String countryNumber_item : split) {
                            if (TextUtils.isEmpty(countryNumber_item)) continue;
                            for (int j = 0; j < selectedMembers.size(); j++) {
                                if (countryNumber_item.equals(selectedMembers.get(j).mobile_number)) {
                                    selectedMembers.remove(j);
                                    break;
                                }
                            }
                        }
                    } else {
                        // A single-number entry removes only the first member with the same
                        // number.
                        if (selectedMembers != null) {
                            for (int j = 0; j < selectedMembers.size(); j++) {
                                String countryNumber_item = selectedMembers.get(j).mobile_number;
                                if (item.countryNumber.equals(countryNumber_item)) {
                                    selectedMembers.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
                updateRightButton();
            }
        });

        // From Android M, contacts need a runtime grant. On older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestContactsPermission();
        } else {
            loadContacts();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestContactsPermission() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {

            @Override
            public void onGranted() {
                loadContacts();
            }

            @Override
            public void onDenied(String permission) {
                denyHolder.setVisibility(View.VISIBLE);
                headerView.setRightTitleColor(getResources().getColor(R.color.purple_66_2879FF));
                headerView.setRightClickEnbale(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarded so PermissionManager can invoke the onGranted or onDenied callback registered
        // above.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * Checks the permission again before reading and only shows the deny view without it.
     */
    public void loadContacts() {
        boolean permissionGranted = ContextCompat.checkSelfPermission(App.getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ContentResolver resolver = getContentResolver();
                    String[] projection = new String[] {
                            Phone.CONTACT_ID,
                            Phone.NUMBER,
                            Phone.DISPLAY_NAME,
                    };
                    // No selection or sort order is given, so every phone row is read, one row per
                    // number.
                    Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, projection, null, null, null);
                    if (phoneCursor.getCount() > 0) {
                        while (phoneCursor.moveToNext()) {
                            // Indexes 1 and 2 refer to NUMBER and DISPLAY_NAME in the projection
                            // above.
                            String phoneNumber = phoneCursor.getString(1);
                            String name = phoneCursor.getString(2);
                            // 清理号码格式
                            phoneNumber = phoneNumber.replaceAll("^(\\+86)", "");
                            phoneNumber = phoneNumber.replaceAll("^(86)", "");
                            phoneNumber = phoneNumber.replaceAll("-", "");
                            phoneNumber = phoneNumber.replaceAll(" ", "");
                            phoneNumber = phoneNumber.trim();
                            // Numbers rejected by MeetingUtils.isValidPhone are dropped without
                            // notice.
                            if (!MeetingUtils.isValidPhone(phoneNumber)) {
                                continue;
                            }

                            String countryName = countryNameConverter.convertName(name);
                            CountrySortModel countrySortModel = new CountrySortModel(name, phoneNumber, countryName);
                            // 设置排序字母
                            countrySortModel.sortLetters = pinyinFormatter.getSortLetter(countryName);
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                // Each model goes to the main thread, so countryList is only
                                // touched there.
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = countrySortModel;
                                mHandler.sendMessage(message);
                            }

                        }
                    }
                    phoneCursor.close();
                    // Queued after every message 0, so sorting and marking see the complete list.
                    // With no rows, the adapter is still refreshed with an empty list.
                    mHandler.sendEmptyMessage(1);
                }
            });
        } else {
            denyHolder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The local list shadows the field. Its members are added into the field's list rather
            // than replacing it, which keeps the instance handed to the adapter and returned as
            // the result.
            ArrayList<GroupMemberListInfoBean.GroupMemberListItem> selectedMembers = (ArrayList<GroupMemberListInfoBean.GroupMemberListItem>) intent.getSerializableExtra(
                    "WhiteListActivity_Phones");
            if (selectedMembers != null && selectedMembers.size() > 0) {
                this.selectedMembers.addAll(selectedMembers);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address;
    }
}
