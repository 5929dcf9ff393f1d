/*
 * Holds a member-removal message for a group: who issued it, the group ID and the names to remove,
 * all as plain strings with getters and setters.
 */
package com.alrera.im.client.net.dto;

public class GroupDelUserDto {
    String fromSectName;//群组创建者ID;
    String groupId;
    /**
     * Several names, if sent, share this one string rather than a list.
     */
    String sectNames;

    public String getFromSectName() {
        return fromSectName;
    }

    public void setFromSectName(String fromSectName) {
        this.fromSectName = fromSectName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSectNames() {
        return sectNames;
    }

    public void setSectNames(String sectNames) {
        this.sectNames = sectNames;
    }
}
