/*
 * Creates an IM group and fills it in two chained SDK calls: createGroup, then, from its success
 * callback, inviteUserToGroup with the account of each entry in groupInfo's member details. The
 * caller's callback hears one outcome only: the new group id, or the creation error tagged with
 * TAG. Invitation results, good or bad, never reach the caller.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloudnew.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chats of the signed-in user.
 */
public class GroupChatManagerKit {

    /**
     * Passed as the module name to the caller's onError when creation fails.
     */
    private static final String TAG = "GroupChatManagerKit";

    /**
     * Creates the group with the signed-in user as owner (id, name and type from groupInfo),
     * then invites groupInfo's members. onSuccess gets the group id.
     */
    public static void createGroupChat(final GroupInfo groupInfo, final IUIKitCallBack callBack) {
        // Arguments go in the SDK's order: type, then the wanted id, then the name.
        V2TIMManager.getInstance().createGroup(groupInfo.getGroupType(), groupInfo.getId(), groupInfo.getGroupName(),
                new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(final String groupId) {
                        // Invitations take plain account ids, so each member detail is cut down to
                        // its account.
                        List<String> members = new ArrayList<>();
                        for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                            members.add(member.getAccount());
                        }
                        // With nobody to invite, the invitation call is skipped and the id is
                        // reported at once.
                        if (members.isEmpty()) {
                            callBack.onSuccess(groupId);
                            return;
                        }
                        // The group exists whatever the invitation gives.
                        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, members,
                                new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                                        // The per-member results are not read, so a member who
                                        // could not be added is not reported.
                                        callBack.onSuccess(groupId);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        // A failed invitation still ends in onSuccess with the id,
                                        // since the group was already made.
                                        callBack.onSuccess(groupId);
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Creation failed, so there is no group id and no invitation is tried.
                        callBack.onError(TAG, code, desc);
                    }
                });
    }
}
