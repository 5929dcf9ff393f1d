/*
 * Carries a group ID and, in a single string, the names of users removed from that group, through
 * plain getters and setters.
 */
package com.alrera.im.client.net.dto;

public class GroupDelDto {
    String groupId;//群组Id;

    public String getUserSectName() {
        return userSectName;
    }

    public void setUserSectName(String userSectName) {
        this.userSectName = userSectName;
    }

    String userSectName;//被删除用户名称列表

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
