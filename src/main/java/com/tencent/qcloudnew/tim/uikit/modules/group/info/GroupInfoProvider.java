package com.tencent.qcloudnew.tim.uikit.modules.group.info;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's actions on one group (the one given to loadGroupInfo): invite members,
 * leave, or dismiss it. Results come back on the main thread.
 */
public class GroupInfoProvider {

    private static final String TAG = "GroupInfoProvider";

    private GroupInfo mGroupInfo;

    public void loadGroupInfo(GroupInfo info) {
        mGroupInfo = info;
    }

    /**
     * onSuccess gets the ids of the users who were added.
     */
    public void inviteGroupMembers(List<String> addMembers, final IUIKitCallBack callBack) {
        if (mGroupInfo == null || addMembers == null || addMembers.isEmpty()) {
            callBack.onError(TAG, -1, "no group or no members to invite");
            return;
        }
        V2TIMManager.getGroupManager().inviteUserToGroup(mGroupInfo.getId(), new ArrayList<>(addMembers),
                new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                        List<String> added = new ArrayList<>();
                        for (V2TIMGroupMemberOperationResult result : results) {
                            if (result.getResult() == V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC) {
                                added.add(result.getMemberID());
                            }
                        }
                        callBack.onSuccess(added);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError(TAG, code, desc);
                    }
                });
    }

    public void quitGroup(IUIKitCallBack callBack) {
        if (mGroupInfo == null) {
            callBack.onError(TAG, -1, "no group");
            return;
        }
        V2TIMManager.getInstance().quitGroup(mGroupInfo.getId(), callBackOf(callBack));
    }

    public void deleteGroup(IUIKitCallBack callBack) {
        if (mGroupInfo == null) {
            callBack.onError(TAG, -1, "no group");
            return;
        }
        V2TIMManager.getInstance().dismissGroup(mGroupInfo.getId(), callBackOf(callBack));
    }

    /**
     * Hands an IM result to callBack: success with no data, or the error.
     */
    private static V2TIMCallback callBackOf(final IUIKitCallBack callBack) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(TAG, code, desc);
            }
        };
    }
}
