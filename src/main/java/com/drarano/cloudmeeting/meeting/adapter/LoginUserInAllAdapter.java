/*
 * Displays login user entries, an avatar and an email per row, in a RecyclerView, using the same
 * row layout as the login record list. The constructor keeps the given list reference, and
 * getItemCount counts it. onCreateViewHolder builds a LoginUserInAllViewHolder, and
 * onBindViewHolder delegates to bindLoginUser, which fills the row and attaches click handlers.
 * The handlers call the LoginUserInAllListener stored by setOnItemClickListener, and they check
 * for it only when clicked.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;

import java.util.List;

public class LoginUserInAllAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LoginUserInAllType> loginUsers;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; clicks made before then are ignored.
     */
    private LoginUserInAllListener clickListener;

    public LoginUserInAllAdapter(Context context, List<LoginUserInAllType> loginUsers) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.loginUsers = loginUsers;
    }


    @NonNull
    @Override
    public LoginUserInAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_popup_login_records, parent,false);
        return new LoginUserInAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only LoginUserInAllViewHolder rows.
        bindLoginUser((LoginUserInAllViewHolder)holder,position);

    }
    public void bindLoginUser(final LoginUserInAllViewHolder holder, final int position){
        final LoginUserInAllType loginUser = loginUsers.get(position);

        // An empty or null avatar_path shows the default avatar. Any other path is handed to
        // Glide, and Glide falls back to that same drawable while loading or on error. Both paths
        // crop the image to a circle.
        if(TextUtils.isEmpty(loginUser.avatar_path)){
            Glide.with(context)
                    .load(R.drawable.pic_default_avatar)
                    .placeholder(R.drawable.pic_default_avatar)
                    .error(R.drawable.pic_default_avatar)
                    .centerCrop()
                    .circleCrop()
                    .into(holder.avatarView);
        }else{
            Glide.with(context)
                    .load(loginUser.avatar_path+"")
                    .placeholder(R.drawable.pic_default_avatar)
                    .error(R.drawable.pic_default_avatar)
                    .centerCrop()
                    .circleCrop()
                    .into(holder.avatarView);
        }
        // The "" prefix turns a null email into the literal text "null" rather than a null
        // argument.
        holder.accountText.setText(""+loginUser.email);
        //删除用户记录
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    // Position and item are the ones captured at bind time for this row.
                    clickListener.onDeleteClick(position,loginUser);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    // The view passed to the listener is the holder's root item view, not the
                    // clicked child.
                    clickListener.onViewClick(holder.itemView,loginUser);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list yields an empty list on screen instead of an exception.
        return loginUsers==null?0:loginUsers.size();
    }

    public void setOnItemClickListener(LoginUserInAllListener listener){
        this.clickListener = listener;
    }


    /**
     * 回调函数
     */
    public interface LoginUserInAllListener{
        /**
         * Receives delete-icon taps with position and item. Receives whole-row taps with the row
         * view and item.
         */
        public void onDeleteClick(int position,LoginUserInAllType item);
        public void onViewClick(View view,LoginUserInAllType item);
    }


    /**
     * Caches the three child views of item_popup_login_records that bindLoginUser fills on every
     * bind.
     */
    public class LoginUserInAllViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView accountText;
        public ImageView deleteButton;
        public LoginUserInAllViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView  = itemView.findViewById(R.id.iv_user_avatar);
            accountText = itemView.findViewById(R.id.tv_user_account);
            deleteButton= itemView.findViewById(R.id.iv_delete);
        }
    }

}
