/*
 * Batch receipt for group messages, carrying every acknowledged message ID in one string.
 */
package com.alrera.im.client.net.dto;

public class GroupMsgsConfirmDto {
	private String msgIds;
	//群组消息批量确认（消息回执）

	public String getMsgIds() {
		return msgIds;
	}

	public void setMsgIds(String msgIds) {
		this.msgIds = msgIds;
	}
}
