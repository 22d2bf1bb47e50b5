/*
 * A dialog for choosing one phone number from a list, returning it through a listener when the
 * confirm button is pressed. All setup happens in the constructor: the layout is inflated, its
 * views are bound, the list is filled and the window is sized to its content. selectedPhone is the
 * shared state. Its starting value marks matching rows as checked, each row pick overwrites it,
 * and the confirm click reads it, refusing with a toast while it is null or empty.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.MultiNumbersAdapter;
import com.drarano.cloudmeeting.meeting.util.chosecountry.PhoneItem;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiPhoneDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xv_number)
    RecyclerView xvNumber;
    @BindView(R.id.btn_chose)
    TextView btnOk;

    private Context mContext;
    /**
     * Replaced by the constructor's list; the reference is kept, not copied.
     */
    private List<String> phoneNumbers = new ArrayList<>();
    private OnPhoneSelectListener listener;
    private String selectedPhone;

    public MultiPhoneDialog(Context context, List<String> phone,String selectedPhone,OnPhoneSelectListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        this.phoneNumbers = phone;
        this.selectedPhone=selectedPhone;
        this.listener=listener;
        initDialog();
    }

    private void initDialog() {
        // Content is built and bound here, so the view fields are set as soon as the constructor
        // returns.
        setContentView(createContentView());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Only outside taps are blocked; back press still cancels the dialog, and that path never
        // calls the listener.
        setCanceledOnTouchOutside(false);
    }

    private View createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_multi_phone, null);
        // Binding must come before setupRecyclerView, which uses xvNumber.
        ButterKnife.bind(this, view);
        onInitViews();
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xvNumber.setLayoutManager(linearLayoutManager);
        MultiNumbersAdapter numbersAdapter = new MultiNumbersAdapter(buildPhoneItems(), new MultiNumbersAdapter.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(PhoneItem phone) {
                // Only records the pick; nothing is reported until the confirm button is pressed.
                selectedPhone=phone.phoneNumber;
            }
        });
        xvNumber.setAdapter(numbersAdapter);
    }

    private List<PhoneItem> buildPhoneItems() {
        List<PhoneItem> phoneItemList = new ArrayList<>();
        PhoneItem phoneItem;
        for (int i = 0; i < phoneNumbers.size(); i++) {
            phoneItem=new PhoneItem();
            phoneItem.phoneNumber=phoneNumbers.get(i);
            // Every entry equal to the current selection is marked, so duplicate numbers are all
            // checked.
            if (phoneNumbers.get(i).equals(selectedPhone)){
                phoneItem.isChecked=true;
            }
            phoneItemList.add(phoneItem);
        }
        return phoneItemList;
    }


    @OnClick(R.id.btn_chose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chose:
                // TextUtils.isEmpty covers both null and "", so with no starting selection and no
                // pick the dialog stays open and shows a toast.
                if (TextUtils.isEmpty(selectedPhone)) {
                    ToastUtils.showToast(mContext.getString(R.string.pls_choose_one));
                }else {
                    if (listener!=null){
                        // Here the listener runs before dismiss, the reverse of the order in the
                        // other dialogs.
                        listener.onPhoneSelected(selectedPhone);
                    }
                    dismiss();

                }
                break;
            default:
                break;
        }
    }

    private void onInitViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnPhoneSelectListener {
        void onPhoneSelected(String phone);
    }
}
