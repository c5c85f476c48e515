// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): group calls of the signed-in user,
// carried out on the in-memory store (IMCloud). Callbacks run on the main thread.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Each group call checks that someone is signed in and then runs on the in-memory store. A null
 * member-result list from the store is reported as group-not-found.
 */
final class V2TIMGroupManagerImpl extends V2TIMGroupManager {
    static final V2TIMGroupManagerImpl INSTANCE = new V2TIMGroupManagerImpl();

    @Override
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        if (V2TIMManagerImpl.getInstanceImpl().getLoginUser() == null) {
            V2TIMManagerImpl.postError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = IMCloud.setGroupInfo(info);
        if (code == 0) {
            V2TIMManagerImpl.postSuccess(callback);
        } else {
            V2TIMManagerImpl.postError(callback, code, IMCloud.describe(code));
        }
    }

    @Override
    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postValueError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = IMCloud.inviteUserToGroup(groupID, user, userList);
        if (results == null) {
            V2TIMManagerImpl.postValueError(callback, IMCloud.ERR_GROUP_NOT_FOUND, IMCloud.describe(IMCloud.ERR_GROUP_NOT_FOUND));
        } else {
            V2TIMManagerImpl.postValue(callback, results);
        }
    }

    @Override
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (V2TIMManagerImpl.getInstanceImpl().getLoginUser() == null) {
            V2TIMManagerImpl.postValueError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = IMCloud.kickGroupMember(groupID, memberList);
        if (results == null) {
            V2TIMManagerImpl.postValueError(callback, IMCloud.ERR_GROUP_NOT_FOUND, IMCloud.describe(IMCloud.ERR_GROUP_NOT_FOUND));
        } else {
            V2TIMManagerImpl.postValue(callback, results);
        }
    }
}
