// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): group calls, on the groups held by the
// in-memory store (IMCloud).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupManager {

    public abstract void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback);

    public abstract void inviteUserToGroup(String groupID, List<String> userList,
                                           V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback);

    public abstract void kickGroupMember(String groupID, List<String> memberList, String reason,
                                         V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback);
}
