// Stand-in for the NetEase IM SDK's UpdateTeamAttachment (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.Map;

public class UpdateTeamAttachment implements MsgAttachment {
    private Map<TeamFieldEnum, Object> updatedFields;

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }
}
