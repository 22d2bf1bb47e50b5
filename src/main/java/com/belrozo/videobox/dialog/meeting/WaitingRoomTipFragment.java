/*
 * Shows, inside a meeting, a tip about users held in the waiting room, based on the on-hold list
 * from ConfMgr. showWaitingRoomTip picks the text from the list size, then either fills this
 * instance's views when a fragment tagged with this class name is already present, or shows the
 * tip, runs the pending transaction and fills it, or dismisses every such tip when the list is
 * empty. The left button opens the participant list; the right one, shown only for exactly one
 * held user, admits the first held user and closes the tip. An instance recreated from saved state
 * closes itself on resume.
 */
package com.belrozo.videobox.dialog.meeting;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import java.util.List;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * 会议中弹出的等候室中等待用户的提示框
 */
public class WaitingRoomTipFragment extends ZMTipFragment {
    
    /**
     * View references set in onCreateTip; until then they are null and updateTipContent returns
     * without changing anything.
     */
    @Nullable
    private TextView titleView;
    @Nullable
    private Button joinLeftButton;
    @Nullable
    private Button joinRightButton;
    @Nullable
    private View contentView;
    
    /**
     * Non-null only when onCreateTip read a saved array under the key tipState, marking an
     * instance recreated from saved state.
     */
    private SparseArray<Parcelable> tipState = null;
    
    // 等候室人数等于该值时显示“准入”按钮
    private int defaultCount = 1;
    
    /**
     * 根据等候室用户列表中的人数内容显示提示框
     * 0人： 如果正在显示则关闭
     * 1人： 显示单人进入等候室的提示、查看按钮和“准入”按钮
     * 多人： 显示多人进入等候室的提示和查看按钮
     *
     * @param fragmentManager 显示提示框需要的FragmentManager参数
     */
    public final void showWaitingRoomTip(FragmentManager fragmentManager) {
        // The list is read fresh on each call, so the text reflects the count at that moment.
        List<CmmUser> onHoldList = ConfMgr.getInstance().getClientOnHoldUserList();
        int heldCount = onHoldList.size();
        String tipText;
        if (heldCount == 1) {
            CmmUser user = onHoldList.get(0);
            // A null first entry leaves any tip already showing unchanged.
            if (user == null) {
                return;
            }
            tipText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_waiting_room_one_entered_msg_153844,
                    user.getScreenName());
        } else if (heldCount > 1) {
            tipText = VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_waiting_room_multiple_entered_msg_153844, heldCount);
        } else {
            // No held users: every waiting-room tip in the manager is dismissed.
            if (isShowing(fragmentManager)) {
                dismissAll(fragmentManager);
            }
            return;
        }
        // isShowing only checks for a fragment with this tag; the update is applied to this
        // instance's views.
        if (isShowing(fragmentManager)) {
            //已显示则直接更新Tip内容
            updateTipContent(tipText, heldCount);
        } else {
            showTipWithText(fragmentManager, tipText, heldCount);
        }
    }
    
    /**
     * Override to build your own custom Tip container.
     *
     * @return Must return a Tip object.
     */
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.zm_join_waiting_layout, null);
        if (savedInstanceState != null) {
            tipState = savedInstanceState.getSparseParcelableArray("tipState");
        }
        titleView = contentView.findViewById(R.id.joinTitle);
        joinLeftButton = contentView.findViewById(R.id.joinLeftBtn);
        joinRightButton = contentView.findViewById(R.id.joinRightBtn);
        this.contentView = contentView.findViewById(R.id.zmJoinLayout);
        if (joinLeftButton != null) {
            joinLeftButton.setOnClickListener(v -> {
                showParticipantList();
            });
        }
        if (joinRightButton != null) {
            joinRightButton.setOnClickListener(v -> {
                admitFirstHeldUser();
            });
        }
        ZMTip tip = new ZMTip(context);
        tip.setBackgroundColor(getResources().getColor(R.color.zm_white));
        tip.setBorderColor(android.R.color.transparent);
        tip.addView(contentView);
        tip.setOverlyingType(0);
        tip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_transparent));
        return tip;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A tip recreated from saved state is closed rather than restored.
        if (tipState != null) {
            // 从保存的状态恢复时直接隐藏提示框
            dismiss();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * 准入第一个等候室中的用户
     */
    private void admitFirstHeldUser() {
        // The list is read again at click time, so the user admitted is whoever is first then;
        // with an empty list or a null entry no command is sent, but the tip still closes.
        List<CmmUser> onHoldList = ConfMgr.getInstance().getClientOnHoldUserList();
        if (!onHoldList.isEmpty()) {
            CmmUser firstHeldUser = onHoldList.get(0);
            if (firstHeldUser != null) {
                ConfMgr.getInstance().handleUserCmd(43, firstHeldUser.getNodeId());
            }
        }
        dismiss();
    }
    
    /**
     * 显示参会人员列表
     */
    private void showParticipantList() {
        // Outside ConfActivityNormal the click does nothing and the tip stays open.
        if (getActivity() instanceof ConfActivityNormal) {
            ((ConfActivityNormal) getActivity()).showPList();
            // 点击查看人员列表立即关闭
            dismiss();
        }
    }
    
    /**
     * 显示tip并更新内容
     *
     * @param tipText 想要显示的Tip的内容
     * @param count   等候室人数
     */
    private void showTipWithText(@Nullable FragmentManager fragmentManager, String tipText, int count) {
        if (fragmentManager == null) {
            return;
        }
        // Running the pending transactions at once lets the new tip reach its view setup before
        // updateTipContent, which has no effect while the view fields are null.
        show(fragmentManager, WaitingRoomTipFragment.class.getName());
        fragmentManager.executePendingTransactions();
        updateTipContent(tipText, count);
    }
    
    /**
     * 判断提示框是否在界面上显示
     *
     * @param fragmentManager 提示框依赖的FramentManager
     * @return 是否显示
     */
    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        // Presence of the tagged fragment counts as showing; its visibility is not checked.
        if (fragmentManager == null) {
            return false;
        }
        WaitingRoomTipFragment tipFragment = (WaitingRoomTipFragment) fragmentManager
                .findFragmentByTag(WaitingRoomTipFragment.class.getName());
        return tipFragment != null;
    }
    
    /**
     * 隐藏所有实例提示框
     * 遍历FragmentManager中所有等候室提示框并关闭。
     *
     * @param fragmentManager 应该被隐藏的浮窗依赖的FragmentManager实例。
     * @return 是否有提示框被关闭
     */
    public static boolean dismissAll(@Nullable FragmentManager fragmentManager) {
        // Matches by type rather than tag, so instances added under another tag are closed too;
        // returns whether any was found.
        if (fragmentManager == null) {
            return false;
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        boolean hasHide = false;
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof WaitingRoomTipFragment) {
                ((WaitingRoomTipFragment) fragment).dismiss();
                hasHide = true;
            }
        }
        return hasHide;
    }
    
    /**
     * 更新浮窗的文案和按钮
     *
     * @param tipContent 浮窗显示的文案内容
     * @param count      等候室人员
     */
    private void updateTipContent(@NonNull final String tipContent, final int count) {
        if (titleView == null || joinLeftButton == null || joinRightButton == null || contentView == null) {
            return;
        }
        contentView.setContentDescription(tipContent);
        titleView.setText(tipContent);
        joinLeftButton.setVisibility(View.VISIBLE);
        joinLeftButton.setText(R.string.zm_waiting_room_entered_btn_153844);
        // With defaultCount 1, one held user shows the admit button; two or more hide it with GONE
        // so it takes no space.
        if (count == defaultCount) {
            joinRightButton.setVisibility(View.VISIBLE);
            joinRightButton.setText(R.string.zm_btn_admit);
        } else {
            joinRightButton.setVisibility(View.GONE);
        }
    }
}
