/*
 * Lets the user pick receivers among the users on mic seats and sends the chosen gift to each in
 * turn. setWheatUsers fills the seat list and resets the choice. onCreateView shows the seats in a
 * horizontal list where a tap toggles one user, and rl_AllWheat toggles all of them; both end in
 * updateAllWheat, which syncs the 全麦 marker and redraws the list. sendGift copies the choice, and
 * sendTo walks it one songLi call at a time, dismissing the panel after the last.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GiftListBean;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The room gift panel: the gift goes to the chosen mic-seat users, or to all of them ("全麦").
 */
public class IMRoomGiftFragment extends BaseGiftFragment {

    RelativeLayout rl_AllWheat;
    ImageView iv_allwheat;
    TextView tv_AllWheat;
    RecyclerView recy_wheatView;

    private final List<WheatUser> wheatUsers = new ArrayList<>();
    /**
     * Kept in tap order, so gifts go out in the order users were chosen. Membership is by object
     * identity because WheatUser defines no equals, so only objects taken from wheatUsers can
     * match.
     */
    private final Set<WheatUser> chosen = new LinkedHashSet<>();

    /**
     * The users on the seats, set before the panel is shown.
     */
    public void setWheatUsers(List<WheatUser> users) {
        wheatUsers.clear();
        wheatUsers.addAll(users);
        // Old choices would refer to users that are no longer on the list, so they are dropped
        // together with it.
        chosen.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imroom_gift;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The seat list and the 全麦 views must already be set when super returns, since they are
        // used right after this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recy_wheatView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recy_wheatView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_wheat_user, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final WheatUser user = wheatUsers.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_wheat_nick)).setText(user.nick);
                Glide.with(holder.itemView).load(user.pic).into((ImageView) holder.itemView.findViewById(R.id.iv_wheat_pic));
                holder.itemView.setSelected(chosen.contains(user));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false when the user was not chosen, so one tap adds the
                        // user and the next tap removes them.
                        if (!chosen.remove(user)) {
                            chosen.add(user);
                        }
                        updateAllWheat();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return wheatUsers.size();
            }
        });
        updateAllWheat();
        return view;
    }

    /**
     * 全麦: chooses every seat user, or none when all were chosen.
     */
    public void rl_AllWheat() {
        // Example: with 3 seat users and 3 chosen, the choice is cleared. With 2 chosen, addAll
        // adds the missing one and the set ignores the two already in it. With no seat users,
        // nothing is added and the marker stays off.
        if (!wheatUsers.isEmpty() && chosen.size() == wheatUsers.size()) {
            chosen.clear();
        } else {
            chosen.addAll(wheatUsers);
        }
        updateAllWheat();
    }

    private void updateAllWheat() {
        boolean all = !wheatUsers.isEmpty() && chosen.size() == wheatUsers.size();
        iv_allwheat.setSelected(all);
        tv_AllWheat.setSelected(all);
        // Redraws every row so each item's selected state is read again from chosen.
        recy_wheatView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void sendGift(GiftListBean.GiftBean gift, int giftNum) {
        if (chosen.isEmpty()) {
            ToastUtil.toastShortMessage("请选择送礼对象");
            return;
        }
        // Passes a copy, because sendTo removes from its list as it goes, while chosen must stay
        // as the user left it.
        sendTo(new ArrayList<>(chosen), gift, giftNum);
    }

    /**
     * One receiver after the other; a failure stops the rest.
     */
    private void sendTo(final List<WheatUser> receivers, final GiftListBean.GiftBean gift, final int giftNum) {
        if (receivers.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        // Example: with [A, B], this sends to A. A's completion posts the event and calls
        // sendTo([B]); B's completion calls sendTo([]), which dismisses. The next send starts only
        // from songLi's runnable.
        WheatUser receiver = receivers.remove(0);
        songLi(receiver.userId, gift, giftNum, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SendGiftEvent("refresh", gift.getSvgaUrl(), ""));
                sendTo(receivers, gift, giftNum);
            }
        });
    }

    /**
     * A user on a mic seat.
     */
    public static class WheatUser {
        public final String userId;
        public final String nick;
        public final String pic;

        public WheatUser(String userId, String nick, String pic) {
            this.userId = userId;
            this.nick = nick;
            this.pic = pic;
        }
    }
}
