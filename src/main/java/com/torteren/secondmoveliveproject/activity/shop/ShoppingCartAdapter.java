/*
 * Binds cart rows straight onto the CartinfoBean objects in a list the caller owns. Check flags
 * and quantities are written into those beans, so the caller reads the new state from its own
 * list. Each change is then reported through the optional OnItemClickListener: a tick reports the
 * row position, a quantity change reports the line id and type, and both are followed by
 * MoneyChangeListener. setEditMode redraws every row, and each bind decides from the mode whether
 * the quantity controls show.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.CartinfoBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;

import java.util.List;

/**
 * Rows of the shopping cart over the screen's own list. Ticking a row updates its check flag;
 * "+" and "-" change its quantity by one (never below 1) and report the change as type "1" (add)
 * or "2" (subtract) with the cart line's id. In delete mode the quantity controls are hidden.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {

    /**
     * The only edit mode value the adapter tests; any other value shows the quantity controls.
     */
    private static final int DELETE = 1;

    /**
     * Held by reference, so the adapter and the screen work on the same list. A null list shows no
     * rows.
     */
    private List<CartinfoBean> mList;
    private int mEditMode;
    private OnItemClickListener onItemClickListener;

    public ShoppingCartAdapter(List<CartinfoBean> list) {
        mList = list;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        // Redraws every row, because each bind sets the visibility of the quantity controls from
        // mEditMode.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartinfoBean data = mList.get(position);
        HelperGlide.loadImg(holder.itemView.getContext(), data.getMainImage() + "", holder.ivGoods);
        holder.tvGoodsName.setText(data.getGoodsName());
        holder.tvSize.setText(data.getSize());
        holder.tvPrice.setText("¥" + data.getGoodsPrice());
        holder.tvNum.setText(String.valueOf(data.getNum()));
        holder.llNum.setVisibility(mEditMode == DELETE ? View.GONE : View.VISIBLE);

        // The listener is cleared before setChecked, so binding a recycled row does not report a
        // tap.
        holder.cbItem.setOnClickListener(null);
        holder.cbItem.setChecked(data.isCheck());
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox after the tap has toggled it, so the bean matches what the
                // user sees.
                data.setCheck(holder.cbItem.isChecked());
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so it gives the row's current place
                    // even if rows moved after binding; it can be -1 (NO_POSITION) while the
                    // adapter is updating.
                    onItemClickListener.onItemClickListener(holder.getAdapterPosition());
                    // Both calls happen only when a listener is set; without one, the flag still
                    // changes but nothing is told.
                    onItemClickListener.MoneyChangeListener();
                }
            }
        });
        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(holder, data, 1, "1");
            }
        });
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at num 1 the tap is ignored and nothing is reported; at num 3 the
                // quantity becomes 2 and type "2" is reported.
                if (data.getNum() <= 1) return;
                changeNum(holder, data, -1, "2");
            }
        });
    }

    private void changeNum(ViewHolder holder, CartinfoBean data, int step, String type) {
        // The bean changes before the listener runs, so a listener that reads the list sees the
        // new quantity. The row's text is set directly instead of rebinding the row.
        data.setNum(data.getNum() + step);
        holder.tvNum.setText(String.valueOf(data.getNum()));
        if (onItemClickListener != null) {
            onItemClickListener.numChangeListerren(data.getId(), type);
            onItemClickListener.MoneyChangeListener();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the views of one cart row, looked up once per holder so rebinding does not search for
     * them again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;
        ImageView ivGoods;
        TextView tvGoodsName, tvSize, tvPrice, tvNum, tvMinus, tvPlus;
        View llNum;

        ViewHolder(View itemView) {
            super(itemView);
            cbItem = itemView.findViewById(R.id.cb_cartItem);
            ivGoods = itemView.findViewById(R.id.iv_cartGoods);
            tvGoodsName = itemView.findViewById(R.id.tv_cartGoodsName);
            tvSize = itemView.findViewById(R.id.tv_cartSize);
            tvPrice = itemView.findViewById(R.id.tv_cartPrice);
            tvNum = itemView.findViewById(R.id.tv_cartNum);
            tvMinus = itemView.findViewById(R.id.tv_cartMinus);
            tvPlus = itemView.findViewById(R.id.tv_cartPlus);
            llNum = itemView.findViewById(R.id.ll_cartNum);
        }
    }

    /**
     * Row events for the cart screen.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int index);

        void MoneyChangeListener();

        void numChangeListerren(String id, String type);
    }
}
