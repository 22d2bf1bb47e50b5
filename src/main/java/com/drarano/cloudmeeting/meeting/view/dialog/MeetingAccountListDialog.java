/*
 * Lists the meeting accounts held in the shared user session in a recycler view and switches the
 * session's current account when one is picked. setupViews sizes the window, builds the list from
 * the session (dropping its first entry for users of type "1") and scrolls to the entry that
 * matches the current account. A tap on the user's own account switches at once; any other account
 * first goes through a sub-account binding request, and only a success that arrives while the
 * dialog is still showing switches it. After a switch the dialog is dismissed, the session is
 * updated and then the listener is told, so the listener reads the new account.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.adapter.DilaogMeetingRoomItemAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.IsSubaccountBindingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MeetingAccountListDialog extends BaseDialog {

    public MeetingAccountListDialog(Context context, OnAccountSwitchListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        // Back press and outside taps both close the dialog, and in that case the listener is
        // never called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The full short side minus 32 dp; the height is fixed below only when the list is long.
        params.width = MeetingUtils.getScreenShortSide() -  MeetingUtils.dip2px(32);
        // The check counts the session's full list, before the first entry is dropped for type "1"
        // users: six stored accounts trigger the 268 dp height even though only five are shown.
        // With five or fewer, the height is left as it was.
        if (UserSession.getInstance().getMeetingAccounts()!=null&&UserSession.getInstance().getMeetingAccounts().size()>5){
            params.height = MeetingUtils.dip2px(268);
        }
        window.setAttributes(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new DilaogMeetingRoomItemAdapter(new DilaogMeetingRoomItemAdapter.AccountSelectListener() {
            @Override
            public void onAccountSelected(BaseViewHolder holder, MeetingAccountInfoBean.MeetingAccountInfo accountInfo, ProgressBar pb) {
                onAccountItemClick(holder, accountInfo, pb);
            }
        });
        // Copying into a new list means removing the first entry below leaves the session's own
        // list unchanged.
        List<MeetingAccountInfoBean.MeetingAccountInfo> accountList = new ArrayList<>();
        accountList.addAll(UserSession.getInstance().getMeetingAccounts());
        User user = UserSession.getInstance().getUser();
        if (user!=null){
            if (UserSession.getInstance().getUser().type.equals("1")){
                // users of type "1" do not list the first account entry
                accountList.remove(0);
            }

        }


        adapter.setNewData(accountList);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        MeetingAccountInfoBean.MeetingAccountInfo selectedAccount = UserSession.getInstance().getCurrentMeetingAccount();
        // Stays 0, the top, when there is no current account or its id is not in the shown list.
        // Example: stored [A, B, C], a type "1" user sees [B, C], and current account C gives
        // index 1.
        int index = 0;
        if (selectedAccount != null) {
            if (accountList.size() > 0) {
                for (int i = 0; i < accountList.size(); i++) {
                    if (selectedAccount.id.equals(accountList.get(i).id)) {
                        index = i;
                        break;
                    }
                }
            }

        }
        // This runs right after setAdapter, before any layout pass; RecyclerView then reports no
        // visible items (-1), so scrollToItem takes its last branch and calls scrollToPosition.
        scrollToItem(layoutManager, rvList, index);

    }

    /**
     * Brings a position into view, aligning it to the top when it is already on screen. A position
     * at or above the first visible item jumps there; one inside the visible range is scrolled up
     * by its child's top offset; one past the last visible item jumps there.
     */
    public static void scrollToItem(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecycledContent, int position) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        int topDistance;
        if (position <= firstItem) {
            mRecycledContent.scrollToPosition(position);
        } else if (position <= lastItem) {
            // Child views are indexed from the first visible item: with first visible 3 and
            // position 5, child 2 is read.
            topDistance = mRecycledContent.getChildAt(position - firstItem).getTop();
            mRecycledContent.scrollBy(0, topDistance);
        } else {
            mRecycledContent.scrollToPosition(position);
        }
    }


    private void onAccountItemClick(BaseViewHolder holder, MeetingAccountInfoBean.MeetingAccountInfo accountInfo, ProgressBar pb) {
        // Picking the user's own account needs no server check.
        if (accountInfo.id.equals(UserSession.getInstance().getUser().id)) {
            if (isShowing()) {
                dismiss();
                UserSession.getInstance().setCurrentMeetingAccount(accountInfo);
                if (listener != null) {
                    listener.onAccountSwitched();
                }
            }

        } else {
            // The request is asynchronous; a reply that comes after the dialog was closed by back
            // press or an outside tap only resets the adapter's selection.
            MeetingApi.getInstance().isSubAccountBinding(accountInfo.id, new ApiCallback<IsSubaccountBindingInfoBean>() {
                @Override
                public void onSuccess(IsSubaccountBindingInfoBean result) {
                    // selectedPosition is reset to -1 on both outcomes; the result's contents are
                    // not read, so reaching onSuccess is enough to switch.
                    adapter.selectedPosition = -1;
                    if (isShowing()) {
                        dismiss();
                        UserSession.getInstance().setCurrentMeetingAccount(accountInfo);
                        if (listener != null) {
                            listener.onAccountSwitched();
                        }
                    }

                }

                @Override
                public void onError(int code, String errorMsg, JSONObject response) {
                    adapter.selectedPosition = -1;
                    // The error message is shown only while the dialog is still open; otherwise
                    // the failure passes silently.
                    if (isShowing()) {
                        dismiss();
                        ToastUtils.showToast( errorMsg);
                    }
                }
            });
        }
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_meeting_account_list;
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in setupViews; both request callbacks reset its selectedPosition.
     */
    DilaogMeetingRoomItemAdapter adapter;
    OnAccountSwitchListener listener;

    public interface OnAccountSwitchListener {
        void onAccountSwitched();

    }
}
