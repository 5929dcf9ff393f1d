/*
 * Describes a withdrawn group message by its message ID, target group ID and user name, exposed
 * through plain getters and setters.
 */
package com.alrera.im.client.net.dto;

public class GroupWithdrawMsgDto {
	private String msgId;//消息的唯一ID
	private String toGroupId;// 接收该消息群组ID

    public String getUserSectName() {
        return userSectName;
    }

    public void setUserSectName(String userSectName) {
        this.userSectName = userSectName;
    }

    /**
     * Declared after its accessors, but fastjson maps it the same way as the other fields.
     */
    private String userSectName;// 该用户ID;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getToGroupId() {
		return toGroupId;
	}

	public void setToGroupId(String toGroupId) {
		this.toGroupId = toGroupId;
	}
}
