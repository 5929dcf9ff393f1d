/*
 * Serializable news notice. Every field is a String, boolean or long, so an instance can be
 * serialized whole, for example into a Bundle.
 */
package com.alrera.im.push.activity.chat.model;

import java.io.Serializable;

public class MessageNewModel implements Serializable {

	public String msgId;
	public String newsTitle;
	public String newsContent;
	public boolean read;
	public String subTitle;
	public String categoryImg;
	public String categoryName;
	public String categoryDesc;
	public String senderName;
	public String senderAvatar;
	public long createDate;

}
