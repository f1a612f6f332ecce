package com.calverex.smart.uibizcomponents.profilePicture.api;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uibizcomponents.api.IUiBizBase;
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean;

/** The profile header: the user's picture, nickname and phone number, an arrow and a red badge. */
public interface IProfilePictureView extends IUiBizBase {
    TextView getTvNickname();

    TextView getTvTel();

    void setCircleHeadPicture();

    void setHeadPictureIcon(String url);

    void setMedalInfo(MedalInfoBean medalInfo);

    void setMedalListener(View.OnClickListener listener);

    void setNickName(String nickName);

    void setPhoneNo(String phoneNo);

    void setShowArrowIcon(boolean show);

    void shouldShowHeadPictureRedBadge(boolean show);
}
