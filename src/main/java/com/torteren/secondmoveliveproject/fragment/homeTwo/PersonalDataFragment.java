package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;

/**
 * The data page under a profile: the height, weight, job, income, birthday and age, city and tags
 * of the profile that PersonalDetailsActivity loads, shown again each time it loads.
 */
public class PersonalDataFragment extends Fragment {

    private GetOtherUserDataBean.DataBean data;

    public PersonalDataFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData();
    }

    /** The profile as it has loaded; shown at once when the page is there, else when it is made. */
    public void setData(GetOtherUserDataBean.DataBean data) {
        this.data = data;
        showData();
    }

    private void showData() {
        View view = getView();
        if (view == null || data == null) {
            return;
        }
        show(view, R.id.tv_height, "身高", data.getShengao());
        show(view, R.id.tv_weight, "体重", data.getTizhong());
        show(view, R.id.tv_work, "职业", data.getZhiyename());
        show(view, R.id.tv_nianshouru, "年收入", data.getNianshouru());
        show(view, R.id.tv_birthday, "生日", TextUtils.isEmpty(data.getBirthday()) ? null
                : data.getBirthday() + (TextUtils.isEmpty(data.getAge()) ? "" : "（" + data.getAge() + "岁）"));
        show(view, R.id.tv_address, "城市", data.getAddress());
        // The tag names come comma-separated, sometimes with a trailing comma.
        show(view, R.id.tv_biaoqian, "标签", data.getBiaoqianname() == null ? null
                : TextUtils.join(" ", TextUtils.split(data.getBiaoqianname().replaceAll(",+$", ""), ",")));
    }

    private static void show(View view, int id, String name, String value) {
        ((TextView) view.findViewById(id)).setText(name + "：" + (TextUtils.isEmpty(value) ? "未填写" : value));
    }
}
